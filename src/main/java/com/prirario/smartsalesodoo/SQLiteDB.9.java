package com.prirario.smartsalesodoo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SQLiteDB extends SQLiteOpenHelper {
    /**
     * Every query here reads this shared handle, so it has to be open before any method is called.
     */
    private static SQLiteDatabase db;

    /**
     * Returns one row per payment and invoice whose payment date falls in the inclusive range and
     * whose status is P, R or C. The dates are compared as text, so they must be stored and passed
     * in the same sortable format. A null argument is bound as the text "null" by String.valueOf
     * and matches nothing.
     */
    public static Cursor getReportCollect(String iFromDate,String iToDate) {
        String Fav = " SELECT H.PaymentNo,H.PaymentDate,H.SyncStatus,H.PaymentStatus " +
        	",H.PaymentDate AS DisplayDate " +
        	",D.InvNo " +
        	",(ifnull((SELECT NetTotal FROM OrderHeader WHERE OrderNo = D.InvNo),0) " +
        	"+ifnull((SELECT TotalAmount FROM CaseInsuranceHeader WHERE RefNo = D.InvNo),0) " +
        	"+ifnull((SELECT (TotalAmount*-1) FROM CaseRefundHeader WHERE RefNo = D.InvNo),0) " +
        	"+ifnull((SELECT (TotalAmount*-1) FROM BottleHeader WHERE DocNo = D.InvNo),0) " +
        	"+ifnull((SELECT (NetTotal*-1) FROM RefundHeader WHERE RefundNo = D.InvNo),0) " +
        	") AS NetTotal " +
        	",ifnull((SELECT -1 * NetTotal FROM RefundHeader  WHERE RefundNo = D.InvNo),0) AS NetTotal_R " +
        	",ifnull((SELECT NetTotal FROM OrderHeader WHERE OrderNo = D.InvNo ),0) AS NetTotal_I " +
        	",ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail WHERE InvNo = D.InvNo AND PaymentType = 'CA' AND PaymentNo = H.PaymentNo),0) AS TotalCash " +
        	",ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail WHERE InvNo = D.InvNo AND PaymentType = 'CQ' AND PaymentNo = H.PaymentNo) ,0) AS TotalCheq" +
        	",ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail WHERE InvNo = D.InvNo AND PaymentType = 'DR' AND PaymentNo = H.PaymentNo) ,0) AS TotalDraff" +
        	",ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail WHERE InvNo = D.InvNo AND PaymentType = 'CR' AND PaymentNo = H.PaymentNo) ,0) AS TotalCredit" +
        	",ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail WHERE InvNo = D.InvNo AND PaymentType = 'TR' AND PaymentNo = H.PaymentNo) ,0) AS TotalTransfer" +
        	",ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail WHERE InvNo = D.InvNo AND PaymentType = 'DC' AND PaymentNo = H.PaymentNo) ,0) AS TotalDisc" +
        	",ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail WHERE InvNo = D.InvNo AND PaymentType = 'CA' AND PaymentNo = H.PaymentNo AND PaymentAmt < 0) ,0) AS TotalDiscNote " +
        	",ifnull((SELECT TotalCoupon FROM OrderHeader WHERE OrderNo = D.InvNo),0) AS TotalCoupon " +
        	",C.CustName ";
        // The inner join to Customer drops payments whose CustNo has no customer row.
        Fav +=	" FROM PaymentDetail D INNER JOIN PaymentHeader H ON D.PaymentNo = H.PaymentNo " +
        		" INNER JOIN Customer C ON H.CustNo = C.CustNo";
        Fav += " WHERE (H.PaymentDate >= ? AND H.PaymentDate <= ?) ";
        Fav += " GROUP BY " +
        		"H.PaymentNo,H.PaymentDate" +
        		",D.InvNo " +
        		",H.TotalCash,H.TotalCheq,H.TotalDraff,H.TotalTransfer,H.TotalCoupon,H.TotalDiscNote,H.TotalOther,H.TotalDisc "+
        		",C.CustName,H.PaymentStatus ,C.BusinessType ";
        // The status filter is in HAVING, which is allowed because PaymentStatus is one of the
        // grouping columns. Rows outside P, R and C never reach the result.
        Fav += " HAVING H.PaymentStatus IN ('P','R','C') ";
        Fav += " ORDER BY H.PaymentDate,H.PaymentNo,D.InvNo,C.CustName ";
        Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iFromDate), String.valueOf(iToDate) });
        return c;
    }

    public static Cursor getItemCodeVS() {
        String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ,ifnull(S.OnhandQty,0) AS OnhandQty";
        // Codes are compared after RTRIM so that trailing spaces in either table still match.
        Fav += " FROM Item LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) ";
        // Because the WHERE tests S columns, items with no stock row are excluded in spite of the
        // LEFT JOIN. The empty-string test also excludes quantities stored as blank text.
        Fav += " WHERE Item.IsCancel = 0 AND (S.OnhandQty > 0  AND S.OnhandQty <>'') ";
        Fav += " AND Item.IsCase =0";
        // Approved items only
        Fav += " AND Item.Approved = 1";
        Fav += " ORDER BY Item.ItemCode ";
        Cursor c = db.rawQuery(Fav, null);
        return c;
    }

    public static Cursor getItemCodeVS2(String iClassCode) {
        String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ,ifnull(S.OnhandQty,0) AS OnhandQty";
        Fav += " FROM Item LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) ";
        Fav += " WHERE Item.IsCancel = 0 AND Item.ClassCode= ? ";
        Fav += " AND (S.OnhandQty > 0  AND S.OnhandQty <>'') ";
        Fav += " AND Item.IsCase =0";
        // Approved items only
        Fav += " AND Item.Approved = 1";
        Fav += " ORDER BY Item.ItemCode ";
        Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iClassCode) });
        return c;
    }

    /**
     * Unlike the VS variants, this query has no stock filter, so items with zero or missing stock
     * are listed and report an OnhandQty of 0.
     */
    public static Cursor getItemCodeOB2(String iClassCode) {
        String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ,ifnull(S.OnhandQty,0) AS OnhandQty";
        Fav += " FROM Item LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) ";
        Fav += " WHERE Item.IsCancel = 0 AND Item.ClassCode= ? ";
        Fav += " AND Item.IsCase =0";
        // Approved items only
        Fav += " AND Item.Approved = 1";
        Fav += " ORDER BY Item.ItemCode ";
        Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iClassCode) });
        return c;
    }

    public static Cursor getItemCode2(String iClassCode) {
        String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ";
        Fav += " FROM Item ";
        Fav += " WHERE Item.IsCancel = 0 AND Item.ClassCode= ? ";
        Fav += " AND Item.IsCase =0";
        // Approved items only
        Fav += " AND Item.Approved = 1";
        Fav += " ORDER BY Item.ItemCode ";
        Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iClassCode) });
        return c;
    }

    /**
     * "-2" selects all classes or categories. Placeholders are appended in the same order as args,
     * and that order must stay matched. The van number is put into the SQL text directly and not
     * bound.
     */
    public Cursor getItemCodeVS_(String ByClass, String ByCategory,Boolean iIsCase,Boolean iIsBottle,Boolean iIsFree) {
        String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ,S.OnhandQty";
        Fav += " FROM Item LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) AND S.VanNo = '"+Sales.VanNo+"' ";
        Fav += " WHERE Item.IsCancel = 0 AND (S.OnhandQty > 0  AND S.OnhandQty <>'') ";
        Fav += " AND Item.Approved = 1";
        List<String> args = new ArrayList<>();
        if(iIsCase)
        	Fav += " AND Item.IsCase = 1";
        else
        	Fav += " AND Item.IsCase = 0";
        if(iIsBottle) {
        	Fav += " AND Item.ClassCode = '999'";
        	Fav += " AND Item.CategoryCode = '999'";
        }
        else {
        	Fav += " AND Item.ClassCode <> '999'";
        	Fav += " AND Item.CategoryCode <> '999'";
        }
        if(iIsFree)
        	Fav += " AND Item.Factor10 = 1";
        if("-2".equals(ByClass)) { // ALL
        	if("-2".equals(ByCategory)||"-1".equals(ByCategory)) { // ALL

        	}
        	else {
        		Fav += " AND Item.CategoryCode = ?";
        		args.add(String.valueOf(ByCategory));
        	}
        }
        else { // Specific Class
            if("-2".equals(ByCategory)) {
            	Fav += " AND Item.ClassCode = ?";
            	args.add(String.valueOf(ByClass));
            }
            else {
            	// Both branches produce the same SQL, so a category of "-1" is bound as the
            	// literal code "-1".
            	if("-1".equals(ByCategory))
            		Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
            	else
            		Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
            	args.add(String.valueOf(ByClass));
            	args.add(String.valueOf(ByCategory));
            }
        }
        // ORDER BY
        Fav += " ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode ";
        Cursor c = db.rawQuery(Fav, args.toArray(new String[0]));
        return c;
    }

    /**
     * The stock join uses the warehouse code against VanNo. There is no quantity filter, so
     * OnhandQty is null for items that have no row for that code.
     */
    public Cursor getItemCodeOB_(String ByClass, String ByCategory,Boolean iIsCase,Boolean iIsBottle,Boolean iIsFree) {
    	String Fav = " SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ,S.OnhandQty ";
        Fav += " FROM Item LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) AND S.VanNo = '" + Sales.WhsCode + "' ";
        Fav += " WHERE Item.IsCancel = 0";
        List<String> args = new ArrayList<>();
        if(iIsCase)
        	Fav += " AND Item.IsCase = 1";
        else
        	Fav += " AND Item.IsCase = 0";
        if("-2".equals(ByClass)) { // ALL
        	if("-2".equals(ByCategory)||"-1".equals(ByCategory)) { // ALL

        	}
        	else {
        		Fav += " AND Item.CategoryCode = ?";
        		args.add(String.valueOf(ByCategory));
        	}
        }
        else { // Specific Class
            if("-2".equals(ByCategory)) {
            	Fav += " AND Item.ClassCode = ?";
            	args.add(String.valueOf(ByClass));
            }
            else {
            	if("-1".equals(ByCategory))
            		Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
            	else
            		Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
            	args.add(String.valueOf(ByClass));
            	args.add(String.valueOf(ByCategory));
            }
        }
        // The bottle filter is added after the class and category filters. Together with a
        // specific class or category other than '999', it returns no rows.
        if(iIsBottle) {
        	Fav += " AND Item.ClassCode = '999'";
        	Fav += " AND Item.CategoryCode = '999'";
        }
        else {
        	Fav += " AND Item.ClassCode <> '999'";
        	Fav += " AND Item.CategoryCode <> '999'";
        }
        if(iIsFree)
        	Fav += " AND Item.Factor10 = 1";
        Fav += " AND Item.Approved = 1";
        // ORDER BY
        Fav += " ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode ";
        Cursor c = db.rawQuery(Fav, args.toArray(new String[0]));
        return c;
    }

    /**
     * byItemCode must not be null, because length() is called on it. An empty string lists the
     * whole count.
     */
    public static Cursor SelectDetail(String iCountNo,String byItemCode) {
        String Fav = " SELECT D.CountNo,D.ItemCode,D.Cost,D.Price,D.PackSize " +
                							",D.OnhandQty,D.OnhandAmt,D.CountQty,D.CountAmt,D.DiffQty,D.DiffAmt " +
                							",Item.ItemDesc,Item.default_code " +
                "FROM CountStkDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode ";
        	Fav += " WHERE D.CountNo = ? ";
        String[] args = { String.valueOf(iCountNo) };
        if(byItemCode.length()>0) {
        	Fav += " AND ( D.ItemCode LIKE '%' || ? || '%' OR Item.default_code LIKE '%' || ? || '%' OR Item.ItemDesc LIKE '%' || ? || '%')";
        	// args is rebuilt so that the count number comes first, followed by one copy of the
        	// search text for each of the three LIKE placeholders.
        	args = new String[] { String.valueOf(iCountNo), byItemCode, byItemCode, byItemCode };
        }
        Fav += " ORDER BY D.ItemCode ";
        Cursor c = db.rawQuery(Fav, args);
        return c;
    }

    public static Cursor getMessageBySales(String iSalesNo) {
        String Fav = "SELECT * FROM BroadCast WHERE SalesNo = ? ORDER BY BroadDate,Seq" ;
        Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iSalesNo) });
        return c;
    }

	public static Cursor Select_Shoptype(String iShopType){
        String Fav = " SELECT ShopTypeName FROM ShopType WHERE RTRIM(ShopTypeCode) = ?";
        Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iShopType) });
        return c;
	}

	public static Cursor GetBillDiscountNo_ByCustNo(String iCustNo) {
		// Only bill-level promotions ('BLL') for this customer are returned. Rows with IsPromotion
		// = 1 are returned whatever their dates.
		String Fav = " select D.DiscSeq from DiscseqHeader D Inner join CustomerPromotion C On D.DiscSeq = C.DiscSeq AND C.DiscPromByItem1='BLL' ";
		Fav += " WHERE C.CustNo = ? AND Approved = 1 ";
		// The current date is placed in the SQL as text. BETWEEN includes both the start and end
		// dates.
		Fav += " AND (('"+RBS.CurrentDate+"' between PromoStartDate AND PromoEndDate) OR IsPromotion = 1) ";
		// The newest-starting promotion within each DiscType comes first, so a caller taking the
		// first row gets that one.
		Fav += " ORDER BY DiscType,PromoStartDate DESC ";
        Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iCustNo) });
        return c;
    }

	public static Cursor GetCustomerAddress(String iCustNo,String iShipCode,boolean isBangkok) {
		String Fav;
		// The province and amphur parts are used only when the setting is exactly "1". In SQLite,
		// || with any NULL part makes the whole Ship value NULL.
		if("1".equals(RBS.Use_Print_Amphur_Province)){
			if(isBangkok)
				Fav = " SELECT (C.Addr1 || ' ' || C.Addr2 || ' ' || C.AmphurCode || ' ' || C.ProvCode || ' ' || C.Postcode) AS Ship";
			else
				Fav = " SELECT (C.Addr1 || ' ' || C.Addr2 || ' ' || C.AmphurCode || ' ' || C.ProvCode || ' ' || C.Postcode) AS Ship";
		}
		else
			Fav = " SELECT (C.Addr1 || ' ' || C.Addr2) AS Ship";
		Fav += " FROM CustomerAddress C ";
        Fav += " WHERE RTRIM(C.CustNo) = ? AND C.BranchNo = ?";
		Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iCustNo), String.valueOf(iShipCode) });
        return c;
    }

	public static Cursor GetShopTypeName(String iShipCode) {
		String Fav = " SELECT ShopTypeName";
		Fav += " FROM ShopType WHERE ShopTypeCode = ?";
		Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iShipCode) });
        return c;
    }

		public static Cursor GetProvinceDesc(String iCode) {
			String Fav = " SELECT ProvDesc";
			Fav += " FROM Province WHERE ProvCode = ?";
			Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iCode) });
	        return c;
	    }

	public static Cursor GetAmphurDesc(String iCode) {
		String Fav = " SELECT AmphurDesc";
		Fav += " FROM Amphur WHERE AmphurCode = ?";
		Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iCode) });
        return c;
    }

	public static Cursor GetGPSLocation(String iCustNo) {
		String Fav = " select Latitude, Longtitude from Customer WHERE custNo = ?";
		Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iCustNo) });
		return c;
	}

	public static Cursor GetUnitName(String UnitCode) {
		String Fav = " SELECT UnitName";
		Fav += " FROM Unit WHERE UnitCode = ?";
		Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(UnitCode) });
        return c;
	}

	public static Cursor Select_Product_VS(String ByVanNo,String ByClass, String ByCategory,Boolean iIsCase,Boolean iIsBottle,Boolean iIsFree) {
				// The _id alias supplies the column that Android cursor adapters require.
				String Fav = " SELECT Item.ItemCode AS _id, Item.ItemCode,Item.ItemDesc,S.OnhandQty FROM Item";
				Fav += " LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode)";
				// Because VanNo is tested in WHERE, only items with a stock row for that van are
				// returned.
				Fav += " WHERE Item.IsCancel = 0 AND S.VanNo = ?";
				Fav += " AND (S.OnhandQty > 0 AND S.OnhandQty <>'')";
				List<String> args = new ArrayList<>();
				// The van number is always the first bound argument, and each later filter appends
				// its arguments in placeholder order.
				args.add(String.valueOf(ByVanNo));
				if(iIsCase)
					Fav += " AND Item.IsCase = 1";
				else
					Fav += " AND Item.IsCase = 0";
				// With all classes and a specific category, only the category is filtered.
				if("-2".equals(ByClass) && !("-2".equals(ByCategory)||"-1".equals(ByCategory))) {
					Fav += " AND Item.CategoryCode = ?";
					args.add(String.valueOf(ByCategory));
				}
				// A class of "-1" with a category of "-1" binds "-1" for both codes. Any other
				// category except "-2" filters by category only.
				if("-1".equals(ByClass)) {
					if(!"-2".equals(ByCategory)) {
						if("-1".equals(ByCategory)) {
							Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
							args.add(String.valueOf(ByClass));
							args.add(String.valueOf(ByCategory));
						}
						else {
							Fav += " AND Item.CategoryCode = ?";
							args.add(String.valueOf(ByCategory));
						}
					}
				}
				else {
					// A specific class is bound here. If a category is also given, the class is
					// bound a second time along with the category, and the args list mirrors that.
					Fav += " AND Item.ClassCode = ?";
					args.add(String.valueOf(ByClass));
					if(!("-2".equals(ByCategory)||"-1".equals(ByCategory))) {
						Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
						args.add(String.valueOf(ByClass));
						args.add(String.valueOf(ByCategory));
					}
				}
				if(iIsBottle) {
					Fav += " AND Item.ClassCode = '999'";
					Fav += " AND Item.CategoryCode = '999'";
				}
				else {
					Fav += " AND Item.ClassCode <> '999'";
					Fav += " AND Item.CategoryCode <> '999'";
				}
				if(iIsFree)
					Fav += " AND Item.Factor10 = 1";
				Fav += " AND Item.Approved = 1";
				// ORDER BY
				Fav += " ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode ";
				Log.i("BB", "Select_Product_VS : "+Fav);
				Cursor c = db.rawQuery(Fav, args.toArray(new String[0]));
		        return c;
	}

	// Search by item code or description
	public static Cursor Select_Product_VS_Search_(String ByVanNo,String ByClass, String ByCategory,Boolean iIsCase,Boolean iIsBottle,Boolean iIsFree,String iItemL) {
		String Fav = "SELECT Item.ItemCode AS _id, Item.ItemCode,Item.ItemDesc,S.OnhandQty ";
		// Here VanNo sits in the join and is bound first. The search text is then bound twice,
		// once for code and once for description.
		Fav += " FROM Item LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) AND S.VanNo = ? ";
		Fav += " WHERE Item.IsCancel = 0 AND (S.OnhandQty > 0  AND S.OnhandQty <>'') ";
		if(iIsCase)
			Fav += " AND Item.IsCase = 1";
		else
			Fav += " AND Item.IsCase = 0";
		if(iIsBottle) {
			Fav += " AND Item.ClassCode = '999'";
			Fav += " AND Item.CategoryCode = '999'";
		}
		else {
			Fav += " AND Item.ClassCode <> '999'";
			Fav += " AND Item.CategoryCode <> '999'";
		}
		if(iIsFree)
			Fav += " AND Item.Factor10 = 1";
		Fav += " AND Item.Approved = 1";
		Fav += " AND (Item.ItemCode Like('%' || ? || '%') OR Item.ItemDesc Like('%' || ? || '%'))";
		// ORDER BY
		Fav += " ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode ";
		Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(ByVanNo), String.valueOf(iItemL), String.valueOf(iItemL) });
        return c;
	}

	// Search by bar code
	public static Cursor getItemCodeVS_SearchBarcode(String ByClass, String ByCategory,Boolean iIsCase,Boolean iIsBottle,Boolean iIsFree,String iItemL) {
		// The inner join on UnitOfItem returns one row for each matching barcode, so an item
		// appears only when the scanned barcode belongs to it. Stock is not limited to a van in
		// this query.
		String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10,UI.Barcode"
                    +" ,S.OnhandQty FROM Item INNER JOIN UnitOfItem UI ON RTRIM(Item.ItemCode) = RTRIM(UI.ItemCode) "
				    + " LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) "
		            + " WHERE Item.IsCancel = 0 AND (S.OnhandQty > 0  AND S.OnhandQty <>'')";
		if(iIsCase)
			Fav += " AND Item.IsCase = 1";
		else
			Fav += " AND Item.IsCase = 0";
		if(iIsBottle) {
			Fav += " AND Item.ClassCode = '999'";
			Fav += " AND Item.CategoryCode = '999'";
		}
		else {
			Fav += " AND Item.ClassCode <> '999'";
			Fav += " AND Item.CategoryCode <> '999'";
		}
		if(iIsFree)
			Fav += " AND Item.Factor10 = 1";
		Fav += " AND Item.Approved = 1";
		Fav += " AND UI.Barcode = ?";
		// ORDER BY
		Fav += " ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode ";
		Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iItemL) });
        return c;
	}
}
