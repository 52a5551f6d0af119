package com.prirario.smartsalesodoo;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

// Database helper. Its static methods build SQL query strings for orders, discounts, promotions,
// payments and system settings, run them against the shared database handle and return the cursors.
public class SQLiteDB extends SQLiteOpenHelper{

	private static SQLiteDatabase db;

	public static Cursor GetTotalAmountByInvNo(String iInvNumber){
		Cursor c = null;
		// Sums three independent lookups keyed by the same number, each wrapped in IFNULL so a
		// missing row counts as 0 rather than making the whole total NULL. The refund amount is
		// negated, so an invoice with NetTotal 1000, insurance 200 and refund 50 yields 1150.
		String Fav = " SELECT IFNULL((SELECT NetTotal FROM OrderHeader WHERE OrderNo = ?),0) "
				+ "+IFNULL((SELECT SUM(TotalAmount) FROM CaseInsuranceHeader WHERE RefNo = ?),0) "
				+ "+IFNULL((SELECT (TotalAmount*-1) FROM CaseRefundHeader WHERE RefNo = ?),0)"
				+ " AS TotalAmount";
		// The same value is bound three times because each subquery has its own placeholder, and
		// the order must match the three ? marks.
		c = db.rawQuery(Fav,new String[]{iInvNumber, iInvNumber, iInvNumber});
		return c;
	}	

	public static Cursor GetCaseInsuranceTotalAmount(String DocNo){
		Cursor c = null;
		String Fav = " SELECT TotalAmount FROM CaseInsuranceHeader WHERE RTRIM(DocNo) = ?";
		c = db.rawQuery(Fav,new String[]{DocNo});
		return c;									 
	}
	
	public static Cursor GetCaseRefundTotalAmount(String DocNo){
		Cursor c = null;
		String Fav = " SELECT TotalAmount FROM CaseRefundHeader WHERE RTRIM(DocNo) = ?";
		c = db.rawQuery(Fav,new String[]{DocNo});
		return c;									 
	}	
	
	public static Cursor GetUnitOfItemByUnitFactor(String ItemCode , String UnitFactor) {
		Cursor c = null;
		// Returns units whose factor does not exceed the given one, largest first, so the first
		// row is the biggest unit that fits. Ties on factor are broken by UnitCode to keep the
		// order stable.
		String Fav = " SELECT UOI.UnitCode,UOI.UnitFactor,UOI.UnitPrice,UOI.UnitCost ,Unit.UnitName FROM UnitOfItem UOI"
					+ " INNER JOIN Unit ON UOI.UnitCode = Unit.UnitCode "				
					+ " WHERE UOI.ItemCode = ? "
					+ " AND UOI.UnitFactor <= CAST(? AS NUMERIC) "
					+ " ORDER BY UOI.UnitFactor DESC,UOI.UnitCode";
		c = db.rawQuery(Fav	,new String[]{ItemCode, UnitFactor});			
		return c;			
	}
	
	public static Cursor GetDetailOrderQty(String iOrderNo , Boolean NoDisc ) {
		Cursor c = null;
		String Fav = " SELECT SUM(D.OrderQty) AS SumQty FROM OrderDetail D "				
				+ " INNER JOIN Item ON D.ItemCode = Item.ItemCode "				
				+ " WHERE D.OrderNo = ? "
				+ " AND D.IsFree = 0";
		// Only non-free lines are counted, and NoDisc picks exactly one of the two item groups;
		// there is no option for both here, which the one-argument overload covers.
		if (!NoDisc) Fav = Fav + " AND Item.NoDisc = 0";		
		else  Fav = Fav + " AND Item.NoDisc = 1";			
		c = db.rawQuery(Fav	,new String[]{iOrderNo});			
		return c;			
	}
	
	public static Cursor GetDetailOrderQty(String iOrderNo) {
		Cursor c = null;
		String Fav = " SELECT SUM(D.OrderQty) AS SumQty FROM OrderDetail D "				
				+ " INNER JOIN Item ON D.ItemCode = Item.ItemCode "				
				+ " WHERE D.OrderNo = ? "
				+ " AND D.IsFree = 0";			
		c = db.rawQuery(Fav	,new String[]{iOrderNo});			
		return c;			
	}

	public static Cursor Get_PriceList(String xPriceListNo, String xItemCode, String xUnitCode ) {
		Cursor c = null;
		String Fav = "  SELECT UnitPrice FROM GroupPriceList "
				+" WHERE PriceListNo = ?"
				+" AND ItemCode = ?"
				+" AND UnitCode = ?";
		c = db.rawQuery(Fav	,new String[]{xPriceListNo, xItemCode, xUnitCode});
		return c;
	}

	public static Cursor GetDetailSetNo(String iSurveyNo) {
		Cursor c = null;
		String Fav	= " SELECT SetNo FROM SurveyTransDetail " 
				+ " WHERE SurveyNo = ?";		
		c = db.rawQuery(Fav	,new String[]{iSurveyNo});			
		return c;	
	}
	
	public static Cursor GetPaymentNo() {
		Cursor c = null;
		// Because of LIMIT 1 this yields only the highest PaymentNo under text ordering, so "9"
		// sorts above "10" unless numbers are zero-padded.
		String Fav	= " SELECT DISTINCT(PaymentNo) FROM PaymentHeader "
					+ " ORDER BY PaymentNo DESC"
					+ " LIMIT 1";
		c = db.rawQuery(Fav	,null);			
		return c;	
	}
	
	public static Cursor GetPaymentNoByInvNo(String iInvNo) {
		Cursor c = null;
		// Credit note rows are excluded, and results come newest first by PaymentNo.
		String Fav	= " SELECT DISTINCT(PaymentNo) FROM PaymentDetail "
					+ " WHERE InvNo = ?"
					+ " AND PaymentType <> 'CN'"
					+ " ORDER BY PaymentNo DESC";		
		c = db.rawQuery(Fav	,new String[]{iInvNo});			
		return c;	
	}
	
	public static Cursor HasOutStanding(String iCustNo,String iInvNumber){
		Cursor c = null;
		String Fav = " SELECT * FROM Outstanding "
				+ " WHERE CustNo = ? AND InvNumber = ?";			   
		c = db.rawQuery(Fav,new String[]{iCustNo, iInvNumber});	
		return c;		
	} 		
	
	/**
	 * Returns false both when no matching row exists and when the count throws; the error is shown
	 * to the user and logged instead of being rethrown.
	 */
	public static boolean HasOutStandingCount(Context context, String iCustNo, String iInvNumber)
	{
		boolean r;
		long count;
		r = false;
		try{
			// Both columns are right-trimmed before comparison, so stored values padded with
			// trailing spaces still match the untrimmed arguments.
			count = DatabaseUtils.queryNumEntries(db,"Outstanding",
									"RTRIM(CustNo)=?" +
									" AND RTRIM(InvNumber)=?",
									new String[]{iCustNo, iInvNumber});			
									
			if(count>0) r = true;
		} catch(Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(HasOutStanding)(DBAdapter): " + e.toString());
			Log.e("ERROR","ERROR IN CODE(HasOutStanding)(DBAdapter): "
					+ e.toString());
		}
		return r;		
	}
	
	public static Cursor GetNetAmountForShopTypeDiscount(String iOrderNo) {
		Cursor c = null;
		// Net amount before shop-type discount: the gross line amount minus item, group and
		// free-item discounts, over non-free lines only.
		String Fav = " SELECT SUM(D.Amount - D.ItemDisc - D.AvgGroupDisc - D.FreeItemDisc "
				+ " - D.FreeAvgGroupDisc) AS sumNetAmount FROM OrderDetail D "
			         +" INNER JOIN Item ON D.ItemCode = Item.ItemCode "
			         +" WHERE D.OrderNo = ?"
			         +" AND D.IsFree = 0";
		c	= db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
    	return c;   	
	}
	
	public static Cursor GetNetAmountForBillDiscPer(String iOrderNo) {
		Cursor c = null;
		// Each bill-level discount is applied on top of the previous ones. The percent discount
		// base removes shop-type and customer discounts, and the baht discount base further
		// removes AvgDiscPer. NoDisc items are left out of both.
		String Fav = " SELECT SUM(D.NetAmount-D.AvgShopTypeDisc-D.AvgCustDisc) AS sumNetAmount FROM OrderDetail D "
					+" INNER JOIN Item ON D.ItemCode = Item.ItemCode "
					+" WHERE D.OrderNo = ?"
					+" AND D.IsFree = 0 AND Item.NoDisc = 0";
		c	= db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
     	return c;   	
	}
	
	public static Cursor GetNetAmountForBillDiscBaht(String iOrderNo) {	 
 		Cursor c = null;
		String Fav = " SELECT SUM(D.NetAmount-D.AvgShopTypeDisc-D.AvgCustDisc-D.AvgDiscPer) AS sumNetAmount FROM OrderDetail D "
	         +" INNER JOIN Item ON D.ItemCode = Item.ItemCode "
	         +" WHERE D.OrderNo = ?"
	         +" AND D.IsFree = 0 AND Item.NoDisc = 0"; 		     	
       	c	= db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
    	return c;   	
	}		
	
    
    public static Cursor Get_VatAmount_AX(String iOrderNo){
    	Cursor c = null;
		 String Fav = " SELECT SUM(D.VatAmount) as sumVatAmount FROM OrderDetail D "
		  		+ " INNER JOIN Item ON D.ItemCode = Item.ItemCode"
		  		+ " WHERE D.OrderNo = ?"
		  		+ " AND D.IsFree = 0 AND Item.VatStatus = '1'";		  		
		  		
		  c	= db.rawQuery(Fav,new String[]{iOrderNo});                        
		  return c;					
	}      
    
    public static Cursor GetSystemConf_Value1(String iPropertyName){
    	String Fav = " SELECT Value1 FROM SystemConf "
    			+ " WHERE RTRIM(PropertyName) = ?";
    	Cursor c = db.rawQuery(Fav,new String[]{iPropertyName});                                
    	return c;    	             		  	
    }     
    
    public static Cursor GetSystemConf_Value2(String iPropertyName){
    	String Fav = " SELECT Value2 FROM SystemConf "
    			+ " WHERE RTRIM(PropertyName) = ?";
    	Cursor c = db.rawQuery(Fav,new String[]{iPropertyName});                                
    	return c;    	             		  	
    }   
    
    public static Cursor GetSystemConf_Value3(String iPropertyName){
    	String Fav = " SELECT Value3 FROM SystemConf "
    			+ " WHERE RTRIM(PropertyName) = ?";
    	Cursor c = db.rawQuery(Fav,new String[]{iPropertyName});                                
    	return c;    	             		  	
    }      
    
    public static Cursor Exist_SystemConf(String iPropertyName){
    	String Fav = " SELECT PropertyName FROM SystemConf "
    			+ " WHERE RTRIM(PropertyName) = ?";
    	Cursor c = db.rawQuery(Fav,new String[]{iPropertyName});                                
    	return c;    	     		  	
    }    
    
    public static Cursor GetNetAmountNonVat_New(String iOrderNo) {
		Cursor c = null;
		// Each line is rounded to 2 places before summing, so the total matches the sum of
		// displayed line amounts. This version subtracts every discount from the raw Amount, while
		// GetNetAmountNonVat starts from the stored NetAmount.
		String Fav = " SELECT Sum(Round((D.amount - D.ItemDisc - D.AvgGroupDisc "
				+" -D.FreeItemDisc - D.FreeAvgGroupDisc "
				+" -D.AvgDiscComboSet-D.AvgShoptypeDisc -D.AvgCustDisc-D.AvgDiscPer-D.AvgDiscBaht),2)) as sumNetAmount FROM OrderDetail D "  
			         +" INNER JOIN Item ON D.ItemCode = Item.ItemCode "
			         +" WHERE D.OrderNo = ?"
			         +" AND D.IsFree = 0" 
			         +" AND Item.VatStatus = '0'";			
		c	= db.rawQuery(Fav,new String[]{iOrderNo});		
    	return c;   	
	}   
        
    public static Cursor GetNetAmountNonVat(String iOrderNo) {
		Cursor c = null;
		String Fav = " SELECT SUM(D.NetAmount-D.AvgShoptypeDisc-D.AvgCustDisc-D.AvgDiscPer-D.AvgDiscBaht)"
				+ " as sumNetAmount FROM OrderDetail D "
			         +" INNER JOIN Item ON D.ItemCode = Item.ItemCode "
			         +" WHERE D.OrderNo = ?"
			         +" AND D.IsFree = 0" 
			         +" AND Item.VatStatus = '0'";			
		c	= db.rawQuery(Fav,new String[]{iOrderNo});		
    	return c;   	
	}       
     
    public static Cursor Get_BeforeDisc_Sum_Detail(String iOrderNo) {
		Cursor c = null;
		// Same rounding per line as GetNetAmountNonVat_New, but it stops after the combo-set
		// discount, giving the base before shop-type, customer and bill discounts. It covers all
		// items regardless of VatStatus.
		String Fav = " SELECT Sum(Round((D.amount - D.ItemDisc - D.AvgGroupDisc "
				+" -D.FreeItemDisc - D.FreeAvgGroupDisc "
				+" -D.AvgDiscComboSet),2)) as sumNetAmount FROM OrderDetail D "  
			         +" INNER JOIN Item ON D.ItemCode = Item.ItemCode "
			         +" WHERE D.OrderNo = ?"
			         +" AND D.IsFree = 0"; 			
		c	= db.rawQuery(Fav,new String[]{iOrderNo});		
    	return c;   	
	}        
    
    public static Cursor GetNetAmount(String iOrderNo) {
 		Cursor c = null;
		// This is the VAT-status '1' counterpart of GetNetAmountNonVat; together the two split the
		// order's discounted net by tax status.
		String Fav = " SELECT SUM(D.NetAmount-D.AvgShoptypeDisc-D.AvgCustDisc-D.AvgDiscPer-D.AvgDiscBaht)"
				+ " as sumNetAmount FROM OrderDetail D "
			         +" INNER JOIN Item ON D.ItemCode = Item.ItemCode "
			         +" WHERE D.OrderNo = ?"
			         +" AND D.IsFree = 0" 
			         +" AND Item.VatStatus = '1'"; 		  		     	
       	c	= db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
    	return c;   	
	}
    
    public static Cursor GetTotalAfterDisc(String iOrderNo ){
		Cursor c = null;
		// TotalAfterDisc is computed from header columns only and does not reflect line-level bill
		// discounts.
		String Fav	= " SELECT OrderNo ,(TotalBeforeDisc - ShopTypeDisc - CustDisc) AS TotalAfterDisc "
					+ " FROM OrderHeader "
					+ " WHERE RTRIM(OrderNo) = ?";		
		c = db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
		return c; 
	}
    
    public static Cursor Get_AvgDiscBaht_Coupon(String iOrderNo ){
		Cursor c = null;
		String Fav	= " SELECT SUM(D.AvgDiscBaht) as sumAvgCoupon FROM OrderDetail D "
						 +" INNER JOIN Item ON D.ItemCode = Item.ItemCode "
						 +" WHERE D.OrderNo = ?"
						 +" AND D.IsFree = 0"; 		     	
        c	= db.rawQuery(Fav,new String[]{iOrderNo});                   
		return c; 
	}    
      
    public static Cursor GetFreeRound(String iOrderNo ,Integer iSeq, String iItemCode ){
		Cursor c = null;
		// iSeq is concatenated into the SQL rather than bound; because it is an Integer its text
		// form is a number, but a null value produces "Seq = null", which matches no rows.
		String Fav	= " SELECT CAST(FreeBy AS INT) AS FreeByColumn  FROM OrderDetail "
					+ " WHERE OrderNo =  ?"
					+ " AND Seq =  " + iSeq
					+ " AND ItemCode =  ?"
					+ " AND IsFree = 1 ";		
		c = db.rawQuery(Fav,new String[]{iOrderNo, iItemCode});	     	     	  	
		return c; 
	}    
    
    public static Cursor GetNetAmountForCustomerDiscount(String iOrderNo ) {
		Cursor c = null;
		String Fav = " SELECT SUM(D.NetAmount) AS sumNetAmount FROM OrderDetail D "
						 +" INNER JOIN Item ON D.ItemCode = Item.ItemCode "
						 +" WHERE D.OrderNo = ?"
						 +" AND D.IsFree = 0" 		         
						 +" AND Item.NoDisc = 0";
		c	= db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
		return c; 
	}
    
    public static Cursor SelectDetailFreeByPromotion(String iOrderNo ){
		Cursor c = null;
		String Fav	= "  SELECT Seq,ItemCode,IsFree,OrderQty,UnitCode,UnitFactor ,FreeBy FROM OrderDetail "
					+ " WHERE RTRIM(OrderNo) = ?"
					+ " AND IsFree = 1"
					+ " AND FreeByPromType <> ''";		
		c = db.rawQuery(Fav,new String[]{iOrderNo});			
		return c;			
	}
    
    public static Cursor SelectDetailForItemPromotion(String iOrderNo ){
		Cursor c = null;
		String Fav = " SELECT D.Seq,D.ItemCode,D.PackSize,D.OrderQty,D.UnitCode,D.Amount ,Item.VatStatus FROM OrderDetail D "
					+ " INNER JOIN Item ON D.ItemCode = Item.ItemCode "
					+ " WHERE D.OrderNo = ?"
					+ " AND D.IsFree = 0";
		Fav	=  Fav + " ORDER BY D.Seq,D.ItemCode"; 		
		c = db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
		return c; 
	}
    
    public static Cursor SelectDetailForBillDiscPer(String iOrderNo ){
  
 		Cursor c = null;
		String Fav = " SELECT D.Seq,D.ItemCode,D.VatAmount ," +
				"(D.NetAmount-D.AvgShopTypeDisc-D.AvgCustDisc) AS NetAmount ," +
				"Item.VatStatus,Item.NoDisc ,Item.Factor6 ,D.Cost FROM OrderDetail D " +
					 " INNER JOIN Item ON D.ItemCode = Item.ItemCode " +
					 " WHERE D.OrderNo = ?" +
					 " AND D.IsFree = 0 AND Item.NoDisc = 0";			      		     	  
		c = db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
		return c; 
	}
    
    public static Cursor SelectDetailForBillDiscBaht(String iOrderNo ){
    	Cursor c = null;
		String Fav = " SELECT D.Seq,D.ItemCode,D.VatAmount ," +
				"(D.NetAmount-D.AvgShopTypeDisc-D.AvgCustDisc-D.AvgDiscPer) AS NetAmount ,"+
				"Item.VatStatus,Item.NoDisc ,Item.Factor6 ,D.Cost FROM OrderDetail D "+
					 " INNER JOIN Item ON D.ItemCode = Item.ItemCode "+
					 " WHERE D.OrderNo = ?"+
					 " AND D.IsFree = 0  AND Item.NoDisc = 0"; 
		c = db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
		return c; 
	}
    
    public static Cursor SelectForDiscountItem(String iOrderNo,Boolean DiscGroup,Boolean FreeItem,Boolean FreeGroup) {
    	Cursor c = null;
		// ItemCode is returned twice, the second time under the SuperSKU alias, so callers can
		// read that column name.
		String Fav = "   SELECT D.Seq,D.ItemCode, D.ItemCode AS SuperSKU, D.IsFree,D.OrderQty,D.UnitCode,D.UnitFactor";
		
		// When group discount applies, Amount is returned net of AvgGroupDisc, and lines already
		// freed by a group discount are excluded further down.
		if (DiscGroup) Fav = Fav  			
				+ " ,(D.Amount-D.AvgGroupDisc) AS Amount";
		else Fav = Fav
			  	+ " ,D.Amount";
			    	
		Fav = Fav 
				+ " ,D.FreeBy,D.FreeByPromType ," 				
				+ "Item.VatStatus,Item.NoDisc, Item.Factor6 FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode "			
				+ " WHERE D.OrderNo = ?"
				+ " AND D.IsFree = 0";   
					
		if (DiscGroup)	Fav = Fav 
							+ " AND D.FreeBy <> 'DCG'";	 //Group Discount   					

			// Both free flags collapse into a single NOT IN. Note that rows with a NULL FreeBy
			// fail every one of these <> and NOT IN tests and are dropped.
			if (FreeItem && FreeGroup)
				Fav = Fav 
						+ " AND D.FreeBy NOT IN ('FRI','FRG')";	   //Free Item,Free Group
			else {
				if (FreeItem) 
					Fav = Fav 
							+ " AND D.FreeBy <> 'FRI'";            //Free Item
				if (FreeGroup) 
					Fav = Fav 
							+ " AND D.FreeBy <> 'FRG'";	           //Free Group
			}   	

			Fav =Fav	
				+" ORDER BY D.Seq,D.ItemCode";
			c = db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
	    	return c;     	
   } 
      
    public static Cursor SelectDetail(String iOrderNo,Boolean IsFree) {
    	Cursor c = null;
    	String Fav = "   SELECT D.Seq,D.ItemCode,D.IsFree,D.PackSize,D.OrderQty,D.UnitCode,D.UnitFactor,D.Cost,D.Price,D.Amount," +
					"D.ItemDisc,D.DiscLevel1,D.DiscLevel2,D.DiscLevel3,D.ItemDiscPerAmt,D.ItemDiscBaht,D.AvgGroupDisc," +
					"D.GroupDiscLevel1,D.GroupDiscLevel2,D.GroupDiscLevel3,D.GroupDiscPerAmt,D.GroupDiscBaht ,D.AvgCustDisc," +
					"D.AvgShopTypeDisc,D.AvgDiscPer,D.AvgDiscBaht,D.NetAmount,D.VatAmount,D.FreeBy,D.Selected,D.WhsCode,D.ItemPoint,D.GroupPoint," +
					"D.FlagFree,D.FreeByPromType,D.FreeByPromNo,D.FreeByPromCode,D.FreeByStepNo,D.GLAccount,D.OrderType," +
					"D.PointByPromType,D.PointByPromNo,D.PointByPromCode," +
					"D.FreeItemDisc,D.FreeDiscLevel1,D.FreeDiscLevel2,D.FreeDiscLevel3,D.FreeItemDiscPerAmt,D.FreeItemDiscBaht ," +
					"D.FreeAvgGroupDisc,D.FreeGroupDiscLevel1,D.FreeGroupDiscLevel2,D.FreeGroupDiscLevel3," +
					"D.FreeGroupDiscPerAmt,D.FreeGroupDiscBaht,D.PriceOfTax,D.AmountOfTax,D.NetAmountOfTax,"+
					"Item.ItemDesc,Item.VatStatus,Item.Factor6,Item.Factor7,Unit.UnitName ,Item.tax_id,Item.tax_price_include,Item.tax_amount_type,Item.tax_amount"
					+" FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode "
					+" LEFT OUTER JOIN Unit ON D.UnitCode = Unit.UnitCode"
					+" WHERE D.OrderNo = ?";

				// IsFree is unqualified here; it resolves to OrderDetail because Item and Unit are
				// not selected with that column.
				if (IsFree)
					Fav = Fav 
							+ " AND IsFree = 1";              //ItemFree
				else 
					Fav = Fav 
							+ " AND IsFree = 0";		    //ItemSales	
				
				Fav =Fav	
					+" ORDER BY D.Seq,D.ItemCode";
				c = db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
		    	return c; 
	}    
        
    public static Cursor SelectDetail(String iOrderNo) {
    	Cursor c = null;
    	String Fav = " SELECT D.Seq,D.ItemCode,D.IsFree,D.PackSize,D.OrderQty,D.UnitCode,D.UnitFactor,D.Cost,D.Price,D.Amount," +
					"D.ItemDisc,D.DiscLevel1,D.DiscLevel2,D.DiscLevel3,D.ItemDiscPerAmt,D.ItemDiscBaht,D.AvgGroupDisc," +
					"D.GroupDiscLevel1,D.GroupDiscLevel2,D.GroupDiscLevel3,D.GroupDiscPerAmt,D.GroupDiscBaht ,D.AvgCustDisc," +
					"D.AvgShopTypeDisc,D.AvgDiscPer,D.AvgDiscBaht,D.NetAmount,D.VatAmount,D.FreeBy,D.Selected,D.WhsCode,D.ItemPoint,D.GroupPoint,"+
					 "D.FlagFree,D.FreeByPromType,D.FreeByPromNo,D.FreeByPromCode,D.FreeByStepNo,D.GLAccount,D.OrderType," +
					"D.PointByPromType,D.PointByPromNo,D.PointByPromCode,D.FreeItemDisc,D.FreeDiscLevel1,D.FreeDiscLevel2," +
					"D.FreeDiscLevel3,D.FreeItemDiscPerAmt,D.FreeItemDiscBaht ,D.FreeAvgGroupDisc," +
					"D.FreeGroupDiscLevel1,D.FreeGroupDiscLevel2,D.FreeGroupDiscLevel3,D.FreeGroupDiscPerAmt," +
					"D.FreeGroupDiscBaht,Item.ItemDesc,Item.VatStatus,Unit.UnitName,Item.tax_id,Item.tax_price_include,Item.tax_amount_type,Item.tax_amount" +
					" FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode "+
					" LEFT OUTER JOIN Unit ON D.UnitCode = Unit.UnitCode"+
					" WHERE D.OrderNo = ?";
				
				// Sales lines come before free lines, then grouped by GLAccount, so callers
				// printing sections can rely on this order.
				Fav =Fav	
					+" ORDER BY D.IsFree,D.GLAccount,D.Seq,D.ItemCode";
				
				c = db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
		    	return c; 
	}      
   
    public static Cursor SelectPaymentByInv(String iOrderNo){
		Cursor c = null;
		String Fav	= " SELECT PaymentNo,InvNo,PaymentType,CheqNo,CheqDate,BankCode,PaymentAmt "
					+" FROM PaymentDetail "
					+" WHERE InvNo  = ?"
					+" ORDER BY PaymentNo,PaymentType";		
		c = db.rawQuery(Fav,new String[]{iOrderNo});	   
		return c; 
	}
    
    public static Cursor SelectPaymentDetail(String iPaymentNo){
 		Cursor c = null;
		// The PaymentNo filter is in HAVING rather than WHERE; it still restricts the result
		// because PaymentNo is a grouping column, but only after all rows are grouped. Amounts are
		// summed per invoice, type, cheque and bank.
		String Fav	= " SELECT D.PaymentNo,D.InvNo,D.PaymentType,D.CheqNo,D.CheqDate,D.BankCode ," +
				"Bank.BankName ,SUM(D.PaymentAmt) AS sumPaymentAmt"
					+ " FROM PaymentDetail D LEFT OUTER JOIN Bank ON D.BankCode = Bank.BankCode"
					+ " GROUP BY D.PaymentNo,D.InvNo,D.PaymentType,D.CheqNo,D.CheqDate,D.BankCode ,Bank.BankName"
					+ " HAVING D.PaymentNo = ?"
					+ " ORDER BY D.PaymentNo,D.InvNo,D.PaymentType,D.CheqNo";
		c = db.rawQuery(Fav,new String[]{iPaymentNo});	   
		return c; 
	}
    
    public static Cursor SelectPaymentDetail(String iPaymentNo,String iPayType){
		Cursor c = null;
		String Fav	= " SELECT PaymentNo,InvNo,PaymentType,CheqNo,CheqDate,BankCode,PaymentAmt "
					+" FROM PaymentDetail "
					+" WHERE PaymentNo = ?"
					+" AND PaymentType = ?"
					+" ORDER BY PaymentNo,PaymentType,InvNo";		
		c = db.rawQuery(Fav,new String[]{iPaymentNo, iPayType});	   
		return c; 
	}


}
