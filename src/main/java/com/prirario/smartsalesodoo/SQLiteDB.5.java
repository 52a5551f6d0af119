package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLiteDB extends SQLiteOpenHelper {
	/**
	 * Shared handle used by every static method below. It must be opened before any call; the
	 * methods do not open it themselves, and a null handle throws a NullPointerException, which
	 * the SQLException handlers do not catch.
	 */
	private static SQLiteDatabase db;
	   /**
	    * Sets CountNo on the Sales rows matching iSalesNo and refreshes last_modified. Returns
	    * true only when at least one row changed. A SalesNo with no row gives false without any
	    * message, while an SQLException is shown to the user, logged, and also gives false.
	    */
	   public static boolean UpdateCountNoBySales(Context context, String iSalesNo,String iCountNo){
	    	
	    	Boolean Record =false;
	    	// The timestamp is taken once, before the write, so it is the same for every row the
	    	// update touches.
	    	String lastmodifile = RBS.LastModifiled(context);
			
	    	try{
	    		ContentValues cv = new ContentValues();
	            cv.put("CountNo", iCountNo);
	            cv.put("last_modified", lastmodifile);
	    		// String.valueOf turns a null iSalesNo into the text "null", so the clause matches
	    		// a row only if one holds that literal value.
	    		Record = db.update("Sales", cv, "SalesNo = ?", new String[]{String.valueOf(iSalesNo)}) > 0;
	    							
	    	} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateCountNoBySales)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateCountNoBySales : "+sqlerror.getMessage());	
	        }
	        return Record; 
	    	
	    }
  /**
   * Always returns false and writes nothing. The same holds for the other no-argument methods up
   * to InsertSalesPlan_NewCustomer_.
   */
  public static boolean UpdateReason_(Context context
		  ){
	    	
	    	Boolean Record =false;
	    	
	        return Record; 
	    	
	    }
  
  public static boolean Update_SalesPlan_CustOneTime_DocNo(Context context
		  ){
	    	
	    	Boolean Record =false;
	    	
	    	return Record;
	    	
	    }
  public static boolean UpdateSalesPlan_(Context context)
  {
	    	
	    	Boolean Record =false;
	    	
			return Record;
	    	
	    }
  public static boolean UpdateSalesPlan_NewCustomer1_(Context context
		  ){
	    	
	    	Boolean Record =false;
	        return Record; 
	    	
	    }
  public static boolean UpdateSalesPlan_NewCustomer_(Context context
		  ){
	    	
	    	Boolean Record =false;
	        return Record; 
	    	
	    }
  
  public static boolean InsertSalesPlan_NewCustomer_(Context context
		  ){
	    	
	    	Boolean Record =false;
	        return Record; 
	    	
	    }
  
  /**
   * Same pattern as UpdateCountNoBySales, but writes the TempInvNo column.
   */
  public static boolean UpdateTempInvNoBySales(Context context, String iSalesNo,String iTempInvNo){
	    	
	    	Boolean Record =false;
	    	String lastmodifile = RBS.LastModifiled(context);
	    	try{
	    		ContentValues cv = new ContentValues();
	            cv.put("TempInvNo", iTempInvNo);
	            cv.put("last_modified", lastmodifile);
	    		Record = db.update("Sales", cv, "SalesNo = ?", new String[]{String.valueOf(iSalesNo)}) > 0;
	    	
	    	} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateTempInvNoBySales)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateTempInvNoBySales : "+sqlerror.getMessage());	
	        	
	        }
	        return Record; 
	    	
	    }
  /**
   * iTempInvNo is stored in InvoiceTBNo, not in TempInvNo.
   */
  public static boolean UpdateInvoiceNonVAT_BySales(Context context, String iSalesNo,String iTempInvNo){
	    	
	    	Boolean Record =false;
	    	
	    	String lastmodifile = RBS.LastModifiled(context);
	    	try{
	    		ContentValues cv = new ContentValues();
	            cv.put("InvoiceTBNo", iTempInvNo);
	            cv.put("last_modified", lastmodifile);
	    		Record = db.update("Sales", cv, "SalesNo = ?", new String[]{String.valueOf(iSalesNo)}) > 0;
	  	
	    	} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateInvoiceNonVAT_BySales)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateInvoiceNonVAT_BySales : "+sqlerror.getMessage());	
	        	
	        }
	        return Record; 
	    	
	    }

  /**
   * iTempInvNo is stored in InvCRTBNo.
   */
  public static boolean UpdateInvoiceNonVAT_CR_BySales(Context context, String iSalesNo,String iTempInvNo){
	    	
	    	Boolean Record =false;
	    	
	    	String lastmodifile = RBS.LastModifiled(context);
	    	try{
	    		ContentValues cv = new ContentValues();
	            cv.put("InvCRTBNo", iTempInvNo);
	            cv.put("last_modified", lastmodifile);
	    		Record = db.update("Sales", cv, "SalesNo = ?", new String[]{String.valueOf(iSalesNo)}) > 0;
	  	
	    	} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateInvoiceNonVAT_CR_BySales)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateInvoiceNonVAT_CR_BySales : "+sqlerror.getMessage());	
	        	
	        }
	        return Record; 
	    	
	    }
  
  /**
   * Changing the status puts SyncStatus back to 0, so the header again counts as changed. CaseNo
   * is matched against DocNo.
   */
  public static boolean UpdateCaseInsuranceHeaderStatus(Context context,String CaseNo,String Status){
      
      Boolean Record =false;
      String lastmodifile = RBS.LastModifiled(context);
      try{
        ContentValues cv = new ContentValues();
        cv.put("DocStatus", Status);
        cv.put("SyncStatus", 0);
                cv.put("last_modified", lastmodifile);
        Record = db.update("CaseInsuranceHeader", cv, "DocNo = ?", new String[]{String.valueOf(CaseNo)}) > 0;
              
      } catch (SQLException sqlerror) {     
          Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateCaseInsuranceHeaderStatus)(DBAdapter): "+sqlerror.toString());
          Log.v("SQLiteDB", "UpdateCaseInsuranceHeaderStatus : "+sqlerror.getMessage());  
          
          }
       return Record; 
      
  }
  
  /**
   * Same as the insurance version, but on CaseRefundHeader.
   */
  public static boolean UpdateCaseRefundHeaderStatus(Context context,String CaseNo,String Status){
      
      Boolean Record =false;
      String lastmodifile = RBS.LastModifiled(context);
      try{
        ContentValues cv = new ContentValues();
        cv.put("DocStatus", Status);
        cv.put("SyncStatus", 0);
                cv.put("last_modified", lastmodifile);
        Record = db.update("CaseRefundHeader", cv, "DocNo = ?", new String[]{String.valueOf(CaseNo)}) > 0;
              
      } catch (SQLException sqlerror) {     
          Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateCaseRefundHeaderStatus)(DBAdapter): "+sqlerror.toString());
          Log.v("SQLiteDB", "UpdateCaseRefundHeaderStatus : "+sqlerror.getMessage());  
          
          }
       return Record; 
      
  }

  /**
   * Writes the promotion results held in the static Order state, including the Order.Budget codes,
   * onto a single detail line.
   */
  public static boolean UpdateDetailItemPromotion(Context context){
	    	
	    	Boolean Record =false;
	    	String lastmodifile = RBS.LastModifiled(context);
	    	try{
	    		ContentValues cv = new ContentValues();
	            cv.put("ItemDisc", Order.ItemDisc);
	            cv.put("DiscLevel1", Order.DiscLevel1);
	            cv.put("DiscLevel2", Order.DiscLevel2);
	            cv.put("DiscLevel3", Order.DiscLevel3);
	            cv.put("ItemDiscPerAmt", Order.ItemDiscPerAmt);           
	            cv.put("ItemDiscBaht", Order.ItemDiscBaht);                 
	            cv.put("ItemPoint", Order.ItemPoint);                      
	            cv.put("NetAmount", Order.NetAmount);
	            cv.put("VatAmount", Order.VatAmount);
	            cv.put("FreeBy", Order.FreeBy);                 
	            // OrderNo is set to the same OrderNo2 value used in the filter, so the row's key
	            // stays the same.
	            cv.put("OrderNo", Order.OrderNo2);
	            cv.put("last_modified", lastmodifile);
	            cv.put("BudgetCode", Order.Budget.BudgetCode);
	            cv.put("AccountCode", Order.Budget.AccountCode);
	            cv.put("SubAccountCode", Order.Budget.SubAccountCode);
	            cv.put("CostCenterCode", Order.Budget.CostCenterCode);
	            cv.put("NetAmountOfTax", Order.NetAmountOfTax);
	    		// Seq is quoted as a string literal here; SQLite compares it against the column by
	    		// the column's type affinity. Only the non-free line (IsFree = 0) for this order,
	    		// sequence and item is changed, so any free line with the same key keeps its
	    		// values.
	    		Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = '"+Order.Seq+"' AND ItemCode = ? AND IsFree = 0", new String[]{String.valueOf(Order.OrderNo2), String.valueOf(Order.ItemCode)}) > 0;
	    							
	    	} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailItemPromotion)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateDetailItemPromotion : "+sqlerror.getMessage());	
	        }
	        return Record; 
	    	
	    }

  /**
   * Header totals come from the static Order fields and are keyed by Order.OrderNo. SyncStatus is
   * set back to 0 so the header counts as changed, and it is written as a short.
   */
  public static boolean UpdateHeader(Context context){
	    	
	    	Boolean Record =false;
	    	String lastmodifile = RBS.LastModifiled(context);
	    	try{
	    		ContentValues cv = new ContentValues();
				cv.put("TotalBeforeDisc", Order.TotalBeforeDisc);
				cv.put("TotalAfterDisc", Order.TotalAfterDisc);
				cv.put("NetTotal", Order.NetTotal);
				cv.put("VatTotal", Order.VatTotal);
				cv.put("CreditLimit", Order.CreditLimit);
				cv.put("TotalPoint", Order.TotalPoint);
				cv.put("DirectShip", Order.DirectShip);
				cv.put("BranchNo", Order.BranchNo);
				cv.put("SyncStatus", (short) 0);
	            cv.put("last_modified", lastmodifile);
	            cv.put("TotalBeforeDiscOfTax", Order.TotalBeforeDiscOfTax);
	            cv.put("TotalAfterDiscOfTax", Order.TotalAfterDiscOfTax);
	            cv.put("NetTotalOfTax", Order.NetTotalOfTax);

	    		Record = db.update("OrderHeader", cv, "OrderNo = ?", new String[]{String.valueOf(Order.OrderNo)}) > 0;
	    							
	    	} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateHeader)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateHeader : "+sqlerror.getMessage());	
	        }
	        return Record; 
	    	
	    }
		
		/**
		 * Writes every line-level pricing, discount, free-goods and tax field from the static
		 * Order state into one OrderDetail row. All these Order fields must be filled in before
		 * the call, because each is written as it stands. The Order.TAX fields supply the tax_*
		 * columns.
		 */
		public static boolean UpdateDetail(Context context){
	    	
	    	Boolean Record =false;
	    	String lastmodifile = RBS.LastModifiled(context);
	    	try{
	    		ContentValues cv = new ContentValues();
	            cv.put("PackSize", Order.PackSize);
	            cv.put("OrderQty", Order.OrderQty);
	            cv.put("UnitCode", Order.UnitCode);
	            cv.put("UnitFactor", Order.UnitFactor);
	            cv.put("Price", Order.Price);
	            cv.put("Amount", Order.Amount);
	            cv.put("ItemDisc", Order.ItemDisc);
	            cv.put("DiscLevel1", Order.DiscLevel1);
	            cv.put("DiscLevel2", Order.DiscLevel2);
	            cv.put("DiscLevel3", Order.DiscLevel3);
	            cv.put("ItemDiscPerAmt", Order.ItemDiscPerAmt);           
	            cv.put("ItemDiscBaht", Order.ItemDiscBaht);               
	            cv.put("AvgGroupDisc", Order.AvgGroupDisc);
	            cv.put("GroupDiscLevel1", Order.GroupDiscLevel1);
	            cv.put("GroupDiscLevel2", Order.GroupDiscLevel2);           
	            cv.put("GroupDiscLevel3", Order.GroupDiscLevel3);    
	            cv.put("GroupDiscPerAmt", Order.GroupDiscPerAmt);           
	            cv.put("GroupDiscBaht", Order.GroupDiscBaht);          
	            cv.put("AvgCustDisc", Order.AvgCustDisc);
	            cv.put("AvgShopTypeDisc", Order.AvgShopTypeDisc);
	            cv.put("AvgDiscPer", Order.AvgDiscPer);           
	            cv.put("AvgDiscBaht", Order.AvgDiscBaht);                 
	            cv.put("NetAmount", Order.NetAmount);
	            cv.put("VatAmount", Order.VatAmount);
	            cv.put("FreeBy", Order.FreeBy);                 
	            cv.put("Selected", Order.Selected);
	            cv.put("WhsCode", Order.WhsCode);
	            cv.put("ItemPoint", Order.ItemPoint);                 
	            cv.put("GroupPoint", Order.GroupPoint);
	            cv.put("FlagFree", Order.FlagFree);
	            cv.put("FreeByPromType", Order.FreeByPromType);                 
	            cv.put("FreeByPromNo", Order.FreeByPromNo);
	            cv.put("FreeByPromCode", Order.FreeByPromCode);
	            cv.put("FreeByStepNo", Order.FreeByStepNo);                  
	            cv.put("GLAccount", Order.GLAccount);
	            cv.put("OrderType", Order.OrderType);
	            cv.put("PointByPromType", Order.PointByPromType);                 
	            cv.put("PointByPromNo", Order.PointByPromNo);
	            cv.put("PointByPromCode", Order.PointByPromCode);
	            
	            cv.put("FreeItemDisc", Order.FreeItemDisc);
	            cv.put("FreeDiscLevel1", Order.FreeDiscLevel1);
	            cv.put("FreeDiscLevel2", Order.FreeDiscLevel2);
	            cv.put("FreeDiscLevel3", Order.FreeDiscLevel3);
	            cv.put("FreeItemDiscPerAmt", Order.FreeItemDiscPerAmt);           
	            cv.put("FreeItemDiscBaht", Order.FreeItemDiscBaht);               
	            cv.put("FreeAvgGroupDisc", Order.FreeAvgGroupDisc);
	            cv.put("FreeGroupDiscLevel1", Order.FreeGroupDiscLevel1);
	            cv.put("FreeGroupDiscLevel2", Order.FreeGroupDiscLevel2);           
	            cv.put("FreeGroupDiscLevel3", Order.FreeGroupDiscLevel3);    
	            cv.put("FreeGroupDiscPerAmt", Order.FreeGroupDiscPerAmt);           
	            cv.put("FreeGroupDiscBaht", Order.FreeGroupDiscBaht);
	            
	            cv.put("last_modified", lastmodifile);
	            
	            cv.put("PriceOfTax", Order.PriceOfTax);
	            cv.put("AmountOfTax", Order.AmountOfTax);
	            cv.put("NetAmountOfTax", Order.NetAmountOfTax);
	            cv.put("tax_id", Order.TAX.id);
	            cv.put("tax_price_include", Order.TAX.price_include);
	            cv.put("tax_amount_type", Order.TAX.amount_type);
	            cv.put("tax_amount", Order.TAX.amount);
	            
	    		// Seq and IsFree are concatenated into the clause, while OrderNo2 and ItemCode are
	    		// bound. Unlike the other detail updates, this one follows Order.IsFree, so it can
	    		// also rewrite a free line. The detail row is keyed by OrderNo2, not by the
	    		// OrderNo used for the header.
	    		Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq="+Order.Seq+" AND ItemCode= ? AND IsFree="+Order.IsFree, new String[]{String.valueOf(Order.OrderNo2), String.valueOf(Order.ItemCode)}) > 0;
	    							
	    	} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetail)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateDetail : "+sqlerror.getMessage());	
	        }
	        return Record; 
	    	
	    }  

	    /**
	     * Stores the credit check results on the header row keyed by Order.OrderNo. SyncStatus is
	     * not reset here.
	     */
	    public static boolean UpdateOrderCredit(Context context){
	    	
			Boolean Record =false;
	        String lastmodifile = RBS.LastModifiled(context);
			try{
				ContentValues cv = new ContentValues();
	            cv.put("CreditBalance", Order.CreditBalance);
	            cv.put("SumNetTotal", Order.SumNetTotal);
	            cv.put("OverCreditAmt", Order.OverCreditAmt);                 
	            cv.put("OverCredit", Order.OverCredit);
	            cv.put("last_modified", lastmodifile);

	    		Record = db.update("OrderHeader", cv, "OrderNo = ?", new String[]{String.valueOf(Order.OrderNo)}) > 0;
				
			} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateOrderCredit)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateOrderCredit : "+sqlerror.getMessage());	
	        }
	        return Record; 
	    	
	    }

	    /**
	     * RBS.Longitude is stored in the column spelled "Longtitude"; that name must match the
	     * table as written.
	     */
	    public static boolean UpdatePosition(Context context){
	    	
			Boolean Record =false;
	        String lastmodifile = RBS.LastModifiled(context);
			try{
				ContentValues cv = new ContentValues();
	            cv.put("Latitude", RBS.Latitude);
	            cv.put("Longtitude", RBS.Longitude);
	            cv.put("last_modified", lastmodifile);                 
	    		Record = db.update("OrderHeader", cv, "OrderNo = ?", new String[]{String.valueOf(Order.OrderNo)}) > 0;		
			} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdatePosition)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdatePosition : "+sqlerror.getMessage());	
	        }
	        return Record; 
	    	
	    }
	    
	    
	    /**
	     * Updates only the shop-type discount and the VAT amount on the non-free line.
	     */
	    public static boolean UpdateDetailShopTypeDisc(Context context){
	    	
			Boolean Record =false;
	        String lastmodifile = RBS.LastModifiled(context);
			try{
	    		ContentValues cv = new ContentValues();
	            cv.put("AvgShopTypeDisc", Order.AvgShopTypeDisc);
	            cv.put("VatAmount", Order.VatAmount);
	            cv.put("last_modified", lastmodifile);

	    		Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = '" + Order.Seq + "' AND ItemCode = ? AND IsFree = 0", new String[]{String.valueOf(Order.OrderNo2), String.valueOf(Order.ItemCode)}) > 0;
				
			} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailShopTypeDisc)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateDetailShopTypeDisc : "+sqlerror.getMessage());	
	        }
	        return Record; 
	    	
	    } 
	    
	    
	    /**
	     * Takes its key and values as parameters instead of reading the static Order state. xSeq
	     * is an int, so putting it into the clause can only add a number.
	     */
	    public static boolean UpdateDetailDiscountComboSet(Context context, String xOrerNo, String xItemCode, int xSeq,double xAvgDiscComboSet, double xNetAmount, double xVatAmount){

	    	Log.d("BB", "UpdateDetailDiscountComboSet : "+xOrerNo+" : "+xItemCode);
	    	
			Boolean Record =false;
	        String lastmodifile = RBS.LastModifiled(context);
			try{
				ContentValues cv = new ContentValues();
				cv.put("AvgDiscComboSet", xAvgDiscComboSet);
	            cv.put("last_modified", lastmodifile);
	            cv.put("NetAmount", xNetAmount);
	            cv.put("VatAmount", xVatAmount);
			
	    		// A result of false means no non-free line matched this order, item and sequence.
	    		Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = '" + xSeq + "' AND ItemCode = ? AND IsFree = 0", new String[]{String.valueOf(xOrerNo), String.valueOf(xItemCode)}) > 0;
	    		Log.e("byDD", "UpdateDetailDiscountComboSet>>ItemCode=" +xItemCode+ ", AvgDiscComboSet="+xAvgDiscComboSet+", Seq="+xSeq +", Record="+Record);
			} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailDiscountComboSet)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateDetailDiscountComboSet : "+sqlerror.getMessage());	
	        }
	        return Record; 
	    	
	    }

	    /**
	     * Writes the order-level combo-set discount, keyed by the xOrerNo parameter.
	     */
	    public static boolean UpdateHeaderDiscountComboSet(Context context, String xOrerNo, double xDiscComboSet){
		    	
				Boolean Record =false;
		        String lastmodifile = RBS.LastModifiled(context);
				try{
					ContentValues cv = new ContentValues();
					cv.put("DiscComboSet", xDiscComboSet);
		            cv.put("last_modified", lastmodifile);
				
		    		Record = db.update("OrderHeader", cv, "OrderNo = ?", new String[]{String.valueOf(xOrerNo)}) > 0;
					
				} catch (SQLException sqlerror) {   	
		        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateHeaderDiscountComboSet)(DBAdapter): "+sqlerror.toString());
		        	Log.v("SQLiteDB", "UpdateHeaderDiscountComboSet : "+sqlerror.getMessage());	
		        }
		        return Record; 
		}
	    
	    
	    /**
	     * Updates AvgDiscPer and VatAmount on the current non-free line. NetAmount is left as it
	     * is.
	     */
	    public static boolean UpdateDetailDiscPer(Context context){
	    	
			Boolean Record =false;
	        String lastmodifile = RBS.LastModifiled(context);
			try{
				ContentValues cv = new ContentValues();
				cv.put("AvgDiscPer", Order.AvgDiscPer);
	            cv.put("VatAmount", Order.VatAmount);
	            cv.put("last_modified", lastmodifile);             
	    		Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = '" + Order.Seq + "' AND ItemCode = ? AND IsFree = 0", new String[]{String.valueOf(Order.OrderNo2), String.valueOf(Order.ItemCode)}) > 0;
				
			} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailDiscPer)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateDetailDiscPer : "+sqlerror.getMessage());	
	        }
	        return Record; 
	    	
	    }    
	    /**
	     * Adds xAvgDiff to Order.AvgDiscPer before writing, so the static field changes even when
	     * the update matches no row or throws. For example, AvgDiscPer 4.5 with a diff of -0.25
	     * leaves 4.25 both in memory and in the stored row. Calling it twice applies the diff
	     * twice.
	     */
	    public static boolean Update_Diff_AvgDiscPer(Context context, Double xAvgDiff){
			Boolean Record =false;
	        String lastmodifile = RBS.LastModifiled(context);
			try{
				// add the diff to the non-free item of the order with the highest AvgDiscPer
				Order.AvgDiscPer = Order.AvgDiscPer + xAvgDiff;
				ContentValues cv = new ContentValues();
				cv.put("AvgDiscPer", Order.AvgDiscPer);
		        cv.put("last_modified", lastmodifile);
		           
				// The subquery picks one Seq among the order's non-free lines by highest
				// AvgDiscPer, but the outer filter has no IsFree condition, so every row of the
				// order with that Seq is updated, free lines sharing the Seq included.
				// Order.OrderNo2 is passed twice because each "?" binds one argument in order. The
				// new value is Order.AvgDiscPer after the diff is added, not the stored value of
				// the chosen row plus the diff.
				Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = (SELECT  Seq FROM OrderDetail Where OrderNo =? AND IsFree=0 Order By AvgDiscPer DESC LIMIT 1)", new String[]{String.valueOf(Order.OrderNo2), String.valueOf(Order.OrderNo2)}) > 0;
				
			} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(Update_Diff_AvgDiscPer)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "Update_Diff_AvgDiscPer : "+sqlerror.getMessage());	
	        }
	        return Record;
    }    
}
