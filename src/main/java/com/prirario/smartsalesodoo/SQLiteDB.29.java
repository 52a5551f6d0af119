package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.SimpleDateFormat;
import java.util.Date;

// Static query builders that read rows for sending to the server, plus two update helpers for
// the CustomerPhoto table.
public class SQLiteDB extends SQLiteOpenHelper{
	private static SQLiteDatabase db;
	
	/**
	 * Every query runs on the static db field, which must be opened before any of these methods is
	 * called. The caller owns the returned cursor and must close it.
	 */
	public static Cursor queryBroadCastForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT SalesNo,BroadDate,Seq,MessageBroad,IsRead";
    	// RTRIM on both sides lets values stored with trailing spaces still match, but a SalesNo
    	// padded on the left will not match.
    	Fav += " FROM BroadCast WHERE RTRIM(SalesNo) = ? AND RTRIM(IsRead) = '1'";
    	
    	// SalesNo is bound as a parameter. Only rows with IsRead equal to '1' after trimming are
    	// returned; any other IsRead value, including NULL, is skipped.
    	Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(SalesNo)});
    	return c; 
    	
	}
	
	public static Cursor queryCustOneTimeForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT SalesNo, DocNo,CustName,Addr1,Addr2,Tumbol,AmphurCode,ProvCode,Postcode,Tel,CompanyID,BranchCode,last_modified,Latitude,Longitude,NewOneTime,ShopTypeCode,TripGroupCode,Export,TaxID,TaxBranchID";
    	// Pending one-time customers are tracked by Export rather than SyncStatus. The SalesNo
    	// argument is not applied, so rows for every salesperson are returned.
    	Fav += " FROM CustOneTime WHERE (RTRIM(Export) IS NULL or RTRIM(Export)='0')";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryCustomerIssueForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT CustNo,IssueDate,IssueType,IssueSeq,IssueTime,IssueDesc,SolveStatus, Latitude,Longitude,SatelliteTime";
    	// A row counts as pending when SyncStatus is NULL, '0' or '2'. RTRIM lets padded values
    	// such as '2 ' match. Any other value, such as '1', is left out. The other send queries
    	// use the same set.
    	Fav += " FROM CustomerIssue WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2')";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryCustomerPhotoForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT CustNo,SalesNo,PhotoDate,PhotoTime,Seq,PhotoName,PhotoComment,PhotoImage,PhotoExport, Latitude,Longitude,SatelliteTime";
    	Fav += " FROM CustomerPhoto WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2')";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryCustomerGPSForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT *";
    	Fav += " FROM CustomerGPS WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2')";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryCountStkHeaderForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT CountNo,SalesNo,VanNo,CountDate,TotalOnhandAmt,TotalCountAmt,TotalDiffAmt,CountStatus,Export,CompanyID,BranchCode";
    	Fav += " FROM CountStkHeader WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') AND CountStatus='P'";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryCountStkDetailForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT d.CountNo,d.ItemCode,d.Cost,d.Price,d.PackSize,d.OnhandQty,d.OnhandAmt,d.CountQty,d.CountAmt,d.DiffQty,d.DiffAmt";
    	// The header filter is repeated through the join, so detail rows are sent only for headers
    	// that queryCountStkHeaderForSendData also returns. If the two WHERE clauses drift apart,
    	// orphan details will be sent.
    	Fav += " FROM CountStkDetail d INNER JOIN CountStkHeader h ON d.CountNo=h.CountNo  WHERE (RTRIM(h.SyncStatus) IS NULL or RTRIM(h.SyncStatus)='0' or RTRIM(h.SyncStatus)='2') AND h.CountStatus='P'";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryCustStockDetailForSendData(String SalesNo,String TableName) {
		// The formatted date is discarded and is not used by the query below.
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
		dateTimeFormat.format(new Date());
		
    	String Fav = " SELECT d.CountNo,d.ItemCode,d.UnitCode,d.Qty,d.RetailPrice,d.ExpireDate,d.NumFacing,d.LastFlag,d.PromType,d.PromNo,d.PromCorrect";
    	// This must stay in step with queryCustStockHeaderForSendData. Both filter on CountStatus
    	// 'N', while the count stock queries use 'P'.
    	Fav += " FROM CustStockDetail d INNER JOIN CustStockHeader h ON d.CountNo=h.CountNo  WHERE (RTRIM(h.SyncStatus) IS NULL or RTRIM(h.SyncStatus)='0' or RTRIM(h.SyncStatus)='2') AND h.CountStatus='N'";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryCustStockHeaderForSendData(String SalesNo,String TableName) {
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
		dateTimeFormat.format(new Date());
		
    	String Fav = " SELECT CountNo,SalesNo,CustNo,CountDate,CountTime,CountStatus,Export,LocCode,Latitude,Longitude,SatelliteTime";
    	Fav += " FROM CustStockHeader WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') AND CountStatus='N'";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryOrderDetailForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT d.OrderNo,d.Seq,d.ItemCode,d.IsFree,d.PackSize,d.OrderQty,d.UnitCode,d.UnitFactor,d.Cost,d.Price,d.Amount,d.ItemDisc,d.DiscLevel1,d.DiscLevel2,d.DiscLevel3,d.ItemDiscPerAmt,d.ItemDiscBaht,d.AvgGroupDisc,d.GroupDiscLevel1,d.GroupDiscLevel2,d.GroupDiscLevel3,d.GroupDiscPerAmt,d.GroupDiscBaht,d.AvgCustDisc,d.AvgShopTypeDisc,d.AvgDiscPer,d.AvgDiscBaht,d.NetAmount,d.VatAmount,d.FreeBy,d.Selected,d.WhsCode,d.ItemPoint,d.GroupPoint,d.FlagFree,d.FreeByPromType,d.FreeByPromNo,d.FreeByPromCode,d.FreeByStepNo,d.GLAccount,d.OrderType,d.PointByPromType,d.PointByPromNo,d.PointByPromCode,d.FreeItemDisc,d.FreeDiscLevel1,d.FreeDiscLevel2,d.FreeDiscLevel3,d.FreeItemDiscPerAmt,d.FreeItemDiscBaht,d.FreeAvgGroupDisc,d.FreeGroupDiscLevel1,d.FreeGroupDiscLevel2,d.FreeGroupDiscLevel3,d.FreeGroupDiscPerAmt,d.FreeGroupDiscBaht,d.BudgetCode,d.AccountCode,d.SubAccountCode,d.CostCenterCode ,PriceOfTax,AmountOfTax,NetAmountOfTax, AvgDiscComboSet ,d.tax_id,d.tax_price_include,d.tax_amount_type,d.tax_amount";
    	// Orders with status 'R' or 'N' are left out. A NULL OrderStatus is also left out, because
    	// NULL <> 'R' is not true in SQL.
    	Fav += " FROM OrderDetail d INNER JOIN OrderHeader h ON d.OrderNo=h.OrderNo WHERE (RTRIM(h.SyncStatus) IS NULL or RTRIM(h.SyncStatus)='0' or RTRIM(h.SyncStatus)='2') and RTRIM(h.OrderStatus) <> 'R' and RTRIM(h.OrderStatus) <> 'N' ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryOrderHeaderForSendData(String SalesNo,String TableName) {
		
    	// The inner join drops any order whose SalesNo has no matching Sales.user_id, so such an
    	// order is never sent by this query. The unprefixed SyncStatus and OrderStatus names must
    	// stay unique to OrderHeader, or the query becomes ambiguous.
    	String Fav = " SELECT h.*, s.user_id FROM OrderHeader h INNER JOIN Sales s on h.SalesNo = s.user_id WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') and RTRIM(OrderStatus) <> 'R' and RTRIM(OrderStatus) <> 'N' ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryOutstandingForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT CustNo,InvNumber,InvDate,Balance,PayTotal,Completely,TransferAmt,CompanyID,BranchCode";
    	Fav += " FROM Outstanding WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryPaymentDetailForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT d.PaymentNo,d.InvNo,d.PaymentType,d.CheqNo,d.CheqDate,d.BankCode,d.PaymentAmt,d.PayInBank";
    	// The detail filter mirrors queryPaymentHeaderForSendData. A NULL PaymentStatus excludes
    	// the row in both queries.
    	Fav += " FROM PaymentDetail d INNER JOIN PaymentHeader h ON d.PaymentNo=h.PaymentNo  WHERE (RTRIM(h.SyncStatus) IS NULL or RTRIM(h.SyncStatus)='0' or RTRIM(h.SyncStatus)='2') and RTRIM(h.PaymentStatus) <> 'R' and RTRIM(h.PaymentStatus) <> 'N' ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryPaymentHeaderForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT PaymentNo,PaymentDate,SalesNo,CustNo,TotalCash,TotalCheq,TotalDraff,TotalTransfer,TotalCoupon,TotalDiscNote,TotalOther,TotalDisc,PaymentStatus,Export,PaymentCode,CompanyID,BranchCode, Latitude,Longitude,SatelliteTime";
    	Fav += " FROM PaymentHeader WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') and RTRIM(PaymentStatus) <> 'R' and RTRIM(PaymentStatus) <> 'N' ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryRefundDetailForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT d.RefundNo,d.Seq,d.ItemCode,d.RTypeCode,d.PackSize,d.RefundQty,d.UnitCode,d.UnitFactor,d.Price,d.Amount,d.VatAmount,d.NetAmount,d.RefInvNo,d.RefInvDate,d.AvgDiscPerAmt,d.AvgDiscBaht ,d.tax_id,d.tax_price_include,d.tax_amount_type,d.tax_amount";
    	Fav += " FROM RefundDetail d INNER JOIN RefundHeader h ON d.RefundNo=h.RefundNo  WHERE (RTRIM(h.SyncStatus) IS NULL or RTRIM(h.SyncStatus)='0' or RTRIM(h.SyncStatus)='2') and RTRIM(h.RefundStatus) <> 'R' and RTRIM(h.RefundStatus) <> 'N' ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryRefundHeaderForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT RefundNo,RefundDate,SalesNo,CustNo,VanNo,InvNumber,TotalAmount,VatTotal,NetTotal,RefundStatus,VatType,Export,CompanyID,BranchCode,DiscPer,DiscPerAmt,DiscBaht,SubTotal,RefundTime,IsUsedCN,Latitude,Longitude,SatelliteTime";
    	Fav += " FROM RefundHeader WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') and RTRIM(RefundStatus) <> 'R' and RTRIM(RefundStatus) <> 'N' ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryReqDetailForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT d.ReqNo,d.Seq,d.ItemCode,d.PackSize,d.OnhandQty,d.RequestQty,d.RequestUnitCode,d.RequestUnitFactor";
    	// Requests exclude only status 'R', unlike orders and payments, which also exclude 'N'.
    	Fav += " FROM ReqDetail d INNER JOIN ReqHeader h ON d.ReqNo=h.ReqNo  WHERE (RTRIM(h.SyncStatus) IS NULL or RTRIM(h.SyncStatus)='0' or RTRIM(h.SyncStatus)='2') and RTRIM(h.ReqStatus) <> 'R'";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryReqHeaderForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT ReqNo,ReqDate,SalesNo,VanNo,ShipDate,ShipTo,ReqStatus,Export,CompanyID,BranchCode";
    	Fav += " FROM ReqHeader WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') and RTRIM(ReqStatus) <> 'R'";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor querySalesForSendData(String SalesNo,String TableName) {
		
    	// TempInvFormat and TempInvNo are selected twice, so the cursor has duplicate column
    	// names. getColumnIndex will resolve only one of them.
    	String Fav = " SELECT SalesNo,SalesName,Passwd,CompanyID,PaymentCode,SupNo,VanNo,WhsCode,OrderType,OrderFormat,OrderNo,RefundFormat,RefundNo,ReqFormat,ReqNo,CountFormat,CountNo,RewardFormat,RewardNo,PaymentFormat,PaymentNo,POrderFormat,POrderNo,BuyBottleFormat,BuyBottleNo,CaseInsuranceFormat,CaseInsuranceNo,CaseRefundFormat,CaseRefundNo,TempInvFormat,TempInvNo,TransferFormat,TransferNo,ItemDisc,GroupDisc,CustDisc,ShopTypeDisc,UseGPS,BranchCode,PrefixCode,CustStockFormat,CustStockNo,SurveyFormat,SurveyNo,TempInvFormat,TempInvNo";
    	Fav += " ,ExchangeFormat, ExchangeNo, InvoiceTBFormat, InvoiceTBNo, InvCRTBFormat, InvCRTBNo, ReturnTBFormat, ReturnTBNo";
    	Fav += " ,user_id,nextnumber_invoice,nextnumber_orderbooking,nextnumber_goodsreturned,nextnumber_tempinvoice";
    	Fav += " FROM Sales";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor querySalesPlanForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT SalesNo,PlanDate,CustNo,Visit,VisitDate,VisitReason1,VisitReason2,VisitReason3,VisitReason4,VisitReason5,VisitReason6,VisitReason7,VisitReason8,VisitReason9,VisitReason10,ReasonCode,CompanyID,BranchCode,VisitReason11,VisitReason12,VisitReason13,VisitReason14,VisitReason15, Latitude,Longitude,SatelliteTime,CustOneTime_DocNo,ReasonDesc,VisitTime";
    	// There is no filter, so every plan row is returned on each send. The same holds for
    	// StockOnVan, SurveyTransac, transac_detail_discount and WorkingTime.
    	Fav += " FROM SalesPlan";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryStockOnVanForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT VanNo,ItemCode,PackSize,OnhandQty,OnhandAmt,BFQty,BFAmt,NetCost,MinStock,MaxStock,DamageQty";
    	Fav += " FROM StockOnVan";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor querySurveyTransacForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT SalesNo,SurveyDate,CustNo,SetNo,QuesNo,AnswerDesc,AnswerYesNo,AnswerChoice1,AnswerChoice2,AnswerChoice3,AnswerChoice4,AnswerChoice5,AnswerChoice6,AnswerChoice7,AnswerChoice8,AnswerChoice9,AnswerChoice10,SurveyStatus,CompanyID,BranchCode";
    	Fav += " FROM SurveyTransac";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor querySurveyTransHeaderForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT SurveyNo,SurveyDate,SurveyTime,SalesNo,CustNo,SurveyStatus,CompanyID,BranchCode,Export,Latitude,Longitude,SatelliteTime";
    	Fav += " FROM SurveyTransHeader WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') and RTRIM(SurveyStatus) <> 'R' and RTRIM(SurveyStatus) <> 'N' ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor querySurveyTransDetailForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT d.SurveyNo,d.SetNo,d.QuesNo,d.AnswerDesc,d.AnswerYesNo,d.AnswerChoice1,d.AnswerChoice2,d.AnswerChoice3,d.AnswerChoice4,d.AnswerChoice5,d.AnswerChoice6,d.AnswerChoice7,d.AnswerChoice8,d.AnswerChoice9,d.AnswerChoice10,d.OtherChoice";
    	Fav += " FROM SurveyTransDetail d INNER JOIN SurveyTransHeader h ON d.SurveyNo=h.SurveyNo  WHERE (RTRIM(h.SyncStatus) IS NULL or RTRIM(h.SyncStatus)='0' or RTRIM(h.SyncStatus)='2') and RTRIM(h.SurveyStatus) <> 'R' and RTRIM(h.SurveyStatus) <> 'N' ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryTransac_detail_discountForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT *";
    	Fav += " FROM transac_detail_discount ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryTransHeaderForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT *";
    	// This is the only send query that uses Export and DocStatus 'F' instead of SyncStatus.
    	// Rows are selected when Export is NULL or '0'.
    	Fav += " FROM Transac_Header WHERE RTRIM(DocStatus) = 'F' and (RTRIM(Export) IS NULL or RTRIM(Export)='0')";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	public static Cursor queryTransMoneyHeaderForSendData(String SalesNo,String TableName) {
		
    	// SyncStatus is compared without RTRIM here, so a padded '0 ' or '2 ' is not treated as
    	// pending, unlike in the other queries.
    	String Fav = " SELECT DocNo,DocDate,DocTime,SalesNo,TransferNo,TransferDate,BankCode,PaymentCode,NetTotal,TransferTotal,DocStatus,Note,CompanyID,BranchCode,Latitude,Longitude,SatelliteTime FROM TransMoneyHeader WHERE (SyncStatus IS NULL OR SyncStatus = 0 OR SyncStatus = '2') AND RTRIM(DocStatus) <> 'R'";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	public static Cursor queryTransMoneyDetailForSendData(String SalesNo,String TableName) {
		
    	// The subquery repeats the header filter above, so details follow the same set of
    	// documents.
    	String Fav = " SELECT DocNo,Seq,InvNo,InvDate,NetAmt,TransferAmt FROM TransMoneyDetail WHERE DocNo IN (SELECT DISTINCT DocNo FROM TransMoneyHeader WHERE (SyncStatus IS NULL OR SyncStatus = 0 OR SyncStatus = '2') AND RTRIM(DocStatus) <> 'R')";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryWorkingTimeForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT *";
    	Fav += " FROM WorkingTime";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static boolean UpdateTableCustomerPhotoExport(String iStatus,String iPhotoExport) {
		Boolean Ret = false;
		try { 
			ContentValues IniteValues = new ContentValues();
			IniteValues.put("PhotoExport", iPhotoExport);
			// Only the exact string "true" takes the insert branch; any other value, including
			// "TRUE" or "1", falls through to the update. A null iStatus throws here and is caught
			// below, so the method returns false.
			if(iStatus.equals("true")){
				// The return value of insert is ignored, so Ret becomes true even when insert
				// reports failure with -1. The new row carries only PhotoExport and leaves every
				// other column at its default.
				db.insert("CustomerPhoto",null,IniteValues);
				Ret = true;
			} else {
				// No where clause: every CustomerPhoto row is updated
				int cnt = db.update("CustomerPhoto", IniteValues, null  , null);
				// A false result here can mean the table was empty, not that the update failed.
				if (cnt > 0 ){
					Ret =  true;
				}
			}
			
		} 
		catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableCustomerPhotoExport : " + sqlerror.getMessage());
			Ret = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(UpdateTableCustomerPhotoExport)(DBAdapter): " + e.toString());
			Ret =  false;
        }
		return Ret;
	}
	
	public static boolean UpdateTableCustomerPhotoSyncStatus(String iStatus,String iSyncStatus) {
		Boolean Ret = false;
		try { 
			ContentValues IniteValues = new ContentValues();
			IniteValues.put("SyncStatus", iSyncStatus);
			// Only the exact string "true" inserts; every other value updates pending rows. A null
			// iStatus is caught by the generic handler and yields false.
			if(iStatus.equals("true")){
				// The inserted row holds only SyncStatus, and Ret is set to true without checking
				// insert's result.
				db.insert("CustomerPhoto",null,IniteValues);
				Ret = true;
			} else {
				// This selects the same pending set as queryCustomerPhotoForSendData, so after a
				// send it re-marks exactly the rows that were read. Rows are matched by status
				// alone, not by CustNo or Seq, so a photo saved after the read but before this
				// update is re-marked too.
				String strsql = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2')";
				int cnt = db.update("CustomerPhoto", IniteValues, strsql  , null);
				// A count of zero is reported as false even though no error occurred, for example
				// when nothing was pending.
				if (cnt > 0 ){
					Ret =  true;
				}
			}
			
		} 
		catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableCustomerPhotoSyncStatus : " + sqlerror.getMessage());
			Ret = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(UpdateTableCustomerPhotoSyncStatus)(DBAdapter): " + e.toString());
			Ret =  false;
        }
		return Ret;
	}
	
}
