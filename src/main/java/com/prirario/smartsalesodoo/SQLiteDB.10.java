package com.prirario.smartsalesodoo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

// Item and stock-on-van lookups: each method builds an SQL query string and runs it
// against the shared database.
public class SQLiteDB extends SQLiteOpenHelper{
	
	private static SQLiteDatabase db;
	public static Cursor Select_Product_OB(String ByVanNo,String ByClass,String ByCategory,Boolean iIsCase,Boolean iIsBottle,Boolean iIsFree) {
		String Fav = " SELECT Item.ItemCode AS _id, Item.ItemCode,Item.ItemDesc ,S.OnhandQty FROM Item " ;
		Fav += "LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) AND S.VanNo = '" + ByVanNo +"' WHERE Item.IsCancel = 0" ;

		if (iIsCase) {
			Fav += " AND Item.IsCase = 1";
		}else{
			Fav += " AND Item.IsCase = 0";
		}

		if ("-2".equals(ByClass) && !"-2".equals(ByCategory) && !"-1".equals(ByCategory)){
			Fav +=  " AND Item.CategoryCode = '" + ByCategory +"'";
		}

		if ("-1".equals(ByClass)){
			if ("-2".equals(ByCategory)){
			}else if ("-1".equals(ByCategory)){
				Fav +=  " AND Item.ClassCode = '" + ByClass +"'";
				Fav +=  " AND Item.CategoryCode = '" + ByCategory +"'";
			}else {
				Fav +=  " AND Item.CategoryCode = '" + ByCategory +"'";
			}

		}else{
			Fav +=  " AND Item.ClassCode = '" + ByClass +"'";
			if ("-2".equals(ByCategory) || "-1".equals(ByCategory))
			{

			}else {
				Fav +=  " AND Item.ClassCode = '" + ByClass +"'";
				Fav +=  " AND Item.CategoryCode = '" + ByCategory +"'";
			}
		}

		if (iIsBottle) {
			Fav += " AND Item.ClassCode = '999'";
			Fav += " AND Item.CategoryCode = '999'";
		}else{
			Fav += " AND Item.ClassCode <> '999'";
			Fav += " AND Item.CategoryCode <> '999'";
		}
		if (iIsFree) {
			Fav += " AND Item.Factor10 = 1"; 
		}
		Fav += " AND Item.Approved = 1 ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
		Log.i("BB", "Select_Product_OB : "+ Fav);
		Cursor c = db.rawQuery(Fav,null);
		return c;
	}

	public static Cursor Select_Product_OB_Search_(String ByVanNo,String ByClass,String ByCategory,Boolean iIsCase,Boolean iIsBottle,Boolean iIsFree,String iItemL) {
		String Fav = " SELECT Item.ItemCode AS _id, Item.ItemCode,Item.ItemDesc ,S.OnhandQty FROM Item " ;
		Fav += "LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) AND S.VanNo = '" + ByVanNo +"' WHERE Item.IsCancel = 0" ;
		if (iIsCase) {
			Fav += " AND Item.IsCase = 1";
		}else{
			Fav += " AND Item.IsCase = 0";
		}

		if (iIsBottle) {
			Fav += " AND Item.ClassCode = '999'";
			Fav += " AND Item.CategoryCode = '999'";
		}else{
			Fav += " AND Item.ClassCode <> '999'";
			Fav += " AND Item.CategoryCode <> '999'";
		}
		if (iIsFree) {
			Fav += " AND Item.Factor10 = 1"; 
		}
		Fav += " AND Item.Approved = 1 AND (Item.ItemCode Like(? || '%') OR Item.ItemDesc Like(? || '%')) ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
		Cursor c = db.rawQuery(Fav,new String[]{iItemL, iItemL});
		return c;
	}

	public static Cursor getItemCodeOB_SearchBarcode(String ByClass,String ByCategory,Boolean iIsCase,Boolean iIsBottle,Boolean iIsFree,String iItemL) {
		String Fav = " SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10,UI.Barcode ,S.OnhandQty FROM Item " ;
		Fav += "INNER JOIN UnitOfItem UI ON RTRIM(Item.ItemCode) = RTRIM(UI.ItemCode) " ;
		Fav += "LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) WHERE Item.IsCancel = 0" ;
		if (iIsCase) {
			Fav += " AND Item.IsCase = 1";
		}else{
			Fav += " AND Item.IsCase = 0";
		}

		if (iIsBottle) {
			Fav += " AND Item.ClassCode = '999'";
			Fav += " AND Item.CategoryCode = '999'";
		}else{
			Fav += " AND Item.ClassCode <> '999'";
			Fav += " AND Item.CategoryCode <> '999'";
		}
		if (iIsFree) {
			Fav += " AND Item.Factor10 = 1"; 
		}
		Fav += " AND Item.Approved = 1 AND UI.Barcode = ? ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
		Cursor c = db.rawQuery(Fav,new String[]{iItemL});
		return c;
	}

	public static Cursor getItemCodeVS3(String iClass,String iCategoryCode) {
		String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ,ifnull(S.OnhandQty,0) AS OnhandQty FROM Item " ;
		Fav += "LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) WHERE Item.IsCancel = 0" ;
		if ("-2".equals(iClass))
		{
			if (!"-2".equals(iCategoryCode) && !"-1".equals(iCategoryCode)) {
				Fav += " AND Item.CategoryCode = '" + iCategoryCode +"'";
			}

		}else if ("-2".equals(iCategoryCode))
		{
			Fav += " AND Item.ClassCode = '" + iClass +"'";
		}else if ("-1".equals(iCategoryCode))
		{
			Fav += " AND Item.ClassCode = '" + iClass +"' AND Item.CategoryCode = '" + iCategoryCode +"'";
		}else{
			Fav += " AND Item.ClassCode = '" + iClass +"' AND Item.CategoryCode = '" + iCategoryCode +"'";
		}
		Fav +=" AND Item.CategoryCode='" + iCategoryCode +"' AND (S.OnhandQty > 0  AND S.OnhandQty <>'') AND Item.IsCase =0 AND Item.Approved = 1 ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
		Log.i("getItemCodeVS3", Fav);
		Cursor c = db.rawQuery(Fav,null);
		return c;
	}

	public static Cursor getItemCodeOB3(String iClass,String iCategoryCode) {
		String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ,ifnull(S.OnhandQty,0) AS OnhandQty FROM Item " ;
		Fav += "LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) WHERE Item.IsCancel = 0 AND Item.Approved = 1" ;
		if ("-2".equals(iClass))
		{
			if (!"-2".equals(iCategoryCode) && !"-1".equals(iCategoryCode)) {
				Fav += " AND Item.CategoryCode = '" + iCategoryCode +"'";
			}

		}else if ("-2".equals(iCategoryCode))
		{
			Fav += " AND Item.ClassCode = '" + iClass +"'";
		}else if ("-1".equals(iCategoryCode))
		{
			Fav += " AND Item.ClassCode = '" + iClass +"' AND Item.CategoryCode = '" + iCategoryCode +"'";
		}else{
			Fav += " AND Item.ClassCode = '" + iClass +"' AND Item.CategoryCode = '" + iCategoryCode +"'";
		}
		Fav +=" ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
		Log.i("getItemCodeOB3", Fav);
		Cursor c = db.rawQuery(Fav,null);
		return c;
	}

	public static Cursor getItemCode3(String iClass,String iCategoryCode) {
		String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 FROM Item " ;
		Fav += "WHERE Item.IsCancel = 0 AND Item.Approved = 1" ;
		if ("-2".equals(iClass))
		{
			if (!"-2".equals(iCategoryCode) && !"-1".equals(iCategoryCode)) {
				Fav += " AND Item.CategoryCode = '" + iCategoryCode +"'";
			}

		}else if ("-2".equals(iCategoryCode))
		{
			Fav += " AND Item.ClassCode = '" + iClass +"'";
		}else if ("-1".equals(iCategoryCode))
		{
			Fav += " AND Item.ClassCode = '" + iClass +"' AND Item.CategoryCode = '" + iCategoryCode +"'";
		}else{
			Fav += " AND Item.ClassCode = '" + iClass +"' AND Item.CategoryCode = '" + iCategoryCode +"'";
		}
		Fav +=" ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
		Log.i("getItemCodeOB3", Fav);
		Cursor c = db.rawQuery(Fav,null);
		return c;
	}

	public static Cursor getItemCodeOB() {
		String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ,ifnull(S.OnhandQty,0) AS OnhandQty FROM Item " ;
		Fav += "LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) " ;
		Fav += "WHERE Item.IsCancel = 0 AND Item.IsCase =0 AND Item.Approved = 1" +
				" ORDER BY Item.ItemCode";
		Cursor c = db.rawQuery(Fav,null);
		return c;
	}
	
	public static Cursor getItemCode() {
		String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 FROM Item " ;
		Fav += "WHERE Item.IsCancel = 0 AND Item.IsCase =0 AND Item.Approved = 1" +
				" ORDER BY Item.ItemCode";
		Cursor c = db.rawQuery(Fav,null);
		return c;
	}
	
	public static Cursor SelectProductAll(String ByVanNo,String ByClass,String ByCategory,String byItemCode) {
		String Fav = " SELECT i.ItemCode AS _id, i.ItemCode,i.ItemDesc ,ifnull((select onhandqty from StockOnVan s1 where s1.itemcode = i.itemcode and vanno ='"+ByVanNo+"'), 0) AS OnhandQty FROM Item i ";
		Fav += " WHERE i.IsCancel = 0";
		if ("-2".equals(ByClass))
		{
			if (!"-2".equals(ByCategory) && !"-1".equals(ByCategory))
			{
				Fav +=  " AND i.CategoryCode = '" + ByCategory +"'";
			}else {
				
			}
		}else if ("-2".equals(ByCategory))
		{
			Fav +=  " AND i.ClassCode = '" + ByClass +"'";
		}else if ("-1".equals(ByCategory))
		{
			Fav +=  " AND i.ClassCode = '" + ByClass +"' AND i.CategoryCode = '" + ByCategory +"'";
		}else{
			Fav +=  " AND i.ClassCode = '" + ByClass +"' AND i.CategoryCode = '" + ByCategory +"'";
		}
		Fav += " AND i.Approved = 1 ORDER BY i.ItemCode";
		Cursor c = db.rawQuery(Fav,null);
		return c;
	}

	public static Cursor SelectProductAll_Search_Request(String ByVanNo,String ByClass,String ByCategory,String byItemCode) {
		String Fav = " SELECT i.ItemCode AS _id, i.ItemCode,i.ItemDesc ,ifnull((select onhandqty from StockOnVan s1 where s1.itemcode = i.itemcode and vanno ='"+ByVanNo+"'), 0) AS OnhandQty FROM Item i ";
		Fav += " WHERE i.IsCancel = 0 AND i.Approved = 1 AND (i.ItemCode Like(? || '%') OR i.ItemDesc Like(? || '%')) ORDER BY i.ClassCode,i.CategoryCode,i.ItemCode";
		Cursor c = db.rawQuery(Fav,new String[]{byItemCode, byItemCode});
		return c;
	}

	public Cursor SelectProductAll_Search(String ByVanNo,String ByClass,String ByCategory,String byItemCode) {
		String Fav = " SELECT Item.ItemCode AS _id, Item.ItemCode,Item.ItemDesc ,ifnull(S.OnhandQty, 0) AS OnhandQty FROM Item ";
		Fav += "LEFT OUTER JOIN StockOnVan S ON Item.ItemCode = S.ItemCode ";
		Fav += "WHERE Item.IsCancel = 0 " 
				+ "AND Item.Approved = 1 AND (Item.ItemCode Like(? || '%') OR Item.ItemDesc Like(? || '%')) ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
		Cursor c = db.rawQuery(Fav,new String[]{byItemCode, byItemCode});
		return c;
	}
	
	public static Cursor SelectProductAll_SearchBarcode(String ByClass,String ByCategory,String byItemCode) {
		String Fav = " SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,UI.Barcode ,S.OnhandQty FROM Item ";
		Fav += "INNER JOIN UnitOfItem UI ON RTRIM(Item.ItemCode) = RTRIM(UI.ItemCode) ";
		Fav += "LEFT OUTER JOIN StockOnVan S ON Item.ItemCode = S.ItemCode ";
		Fav += "WHERE Item.IsCancel = 0" ;
		String[] args = null;
		if (byItemCode.length() > 0) {
			Fav += "  AND UI.Barcode = ?";
			args = new String[]{byItemCode};
		}
		Fav += " AND Item.Approved = 1 ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
		Cursor c = db.rawQuery(Fav,args);
		return c;
	}
	
	public Cursor SelectStockOnVan(String ByClass,String ByCategory,String iVanNo) {
		String Fav = "SELECT S.VanNo,S.ItemCode,S.OnhandQty,S.DamageQty ,0.00 AS OnhandAmount,0.00 AS DamageAmount ,Item.ItemDesc ,Item.ClassCode,Item.CategoryCode FROM StockOnVan S INNER JOIN Item ON S.ItemCode = Item.ItemCode WHERE S.VanNo = '"+ iVanNo+"'";
		if ("-2".equals(ByClass))
		{
			if (!"-2".equals(ByCategory) && !"-1".equals(ByCategory)) {
				Fav += " AND Item.CategoryCode = '" + ByCategory +"'";
			}else{
				
			}
		}else if ("-2".equals(ByCategory))
		{
			Fav += " AND Item.ClassCode = '" + ByClass +"'";
		}else if ("-1".equals(ByCategory))
		{
			Fav += " AND Item.ClassCode = '" + ByClass +"' AND Item.CategoryCode = '" + ByCategory +"'";
		}else{
			Fav += " AND Item.ClassCode = '" + ByClass +"' AND Item.CategoryCode = '" + ByCategory +"'";
		}
		Fav +=" AND (S.OnhandQty > 0 OR S.DamageQty > 0) ORDER BY S.VanNo,S.ItemCode";
		
		Cursor c = db.rawQuery(Fav,null);
		return c;
	}
	
	public static Cursor SelectStockOnVan_NEW(String ByClass,String ByCategory,String iVanNo) {
		String Fav = "SELECT S.ItemCode AS _id, S.ItemCode,Item.ItemDesc,S.OnhandQty,S.DamageQty FROM StockOnVan S INNER JOIN Item ON S.ItemCode = Item.ItemCode WHERE S.VanNo = '"+ iVanNo+"'";
		if ("-2".equals(ByClass))
		{
			if (!"-2".equals(ByCategory) && !"-1".equals(ByCategory)) {
				Fav += " AND Item.CategoryCode = '" + ByCategory +"'";
			}else{
				
			}
		}else if ("-2".equals(ByCategory))
		{
			Fav += " AND Item.ClassCode = '" + ByClass +"'";
		}else if ("-1".equals(ByCategory))
		{
			Fav += " AND Item.ClassCode = '" + ByClass +"' AND Item.CategoryCode = '" + ByCategory +"'";
		}else{
			Fav += " AND Item.ClassCode = '" + ByClass +"' AND Item.CategoryCode = '" + ByCategory +"'";
		}
		Fav +=" AND (S.OnhandQty <> 0 OR S.DamageQty > 0) ORDER BY S.VanNo,S.ItemCode";
		
		Cursor c = db.rawQuery(Fav,null);
		return c;
	}
	
	public Cursor SelectProduct(String ByClass,String ByCategory,String iItemCode) {
		String Fav = " SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode ,S.OnhandQty FROM Item ";
		Fav += "LEFT OUTER JOIN StockOnVan S ON Item.ItemCode = S.ItemCode ";
		Fav += "WHERE Item.IsCancel = 0" ;
		String[] args = null;
		if (iItemCode.length() > 0) {
			Fav += " AND (Item.ItemCode Like('%' || ? || '%') OR Item.ItemDesc Like('%' || ? || '%'))";
			args = new String[]{iItemCode, iItemCode};
		}
		if ("-2".equals(ByClass))
		{
			if (!"-2".equals(ByCategory) && !"-1".equals(ByCategory)) {
				Fav += " AND Item.CategoryCode = '" + ByCategory +"'";
			}
		}else if ("-2".equals(ByCategory))
		{
			Fav += " AND Item.ClassCode = '" + ByClass +"' AND Item.CategoryCode = '" + ByCategory +"'";
		}else if ("-1".equals(ByCategory))
		{
			Fav += " AND Item.ClassCode = '" + ByClass +"' AND Item.CategoryCode = '" + ByCategory +"'";
		}else{
			Fav += " AND Item.ClassCode = '" + ByClass +"' AND Item.CategoryCode = '" + ByCategory +"'";
		}
		Fav += " AND (S.OnhandQty > 0) AND Item.Approved = 1 ORDER BY Item.ItemCode";
		Cursor c = db.rawQuery(Fav,args);
		return c;
	}
	
	public static Cursor SelectProduct_NEW(String ByClass,String ByCategory,String iItemCode) {
		String Fav = " SELECT Item.ItemCode AS _id, Item.ItemCode,Item.ItemDesc ,S.OnhandQty FROM Item ";
		Fav += "LEFT OUTER JOIN StockOnVan S ON Item.ItemCode = S.ItemCode AND S.VanNo = '" + Sales.VanNo +"' ";
		Fav += "WHERE Item.IsCancel = 0" ;
		String[] args = null;
		if (iItemCode.length() > 0) {
			Fav += " AND (Item.ItemCode Like('%' || ? || '%') OR Item.ItemDesc Like('%' || ? || '%'))";
			args = new String[]{iItemCode, iItemCode};
		}
		if ("-2".equals(ByClass))
		{
			if (!"-2".equals(ByCategory) && !"-1".equals(ByCategory)) {
				Fav += " AND Item.CategoryCode = '" + ByCategory +"'";
			}
		}else if ("-2".equals(ByCategory))
		{
			Fav += " AND Item.ClassCode = '" + ByClass +"'";
		}else if ("-1".equals(ByCategory))
		{
			Fav += " AND Item.ClassCode = '" + ByClass +"' AND Item.CategoryCode = '" + ByCategory +"'";
		}else{
			Fav += " AND Item.ClassCode = '" + ByClass +"' AND Item.CategoryCode = '" + ByCategory +"'";
		}
		Fav += " AND (S.OnhandQty <> 0) AND Item.Approved = 1 ORDER BY Item.ItemCode";
		Cursor c = db.rawQuery(Fav,args);
		return c;
	}
	
	public Cursor SelectProductSearch(String ByClass,String ByCategory,String iItemCode) {
		String Fav = " SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode ,S.OnhandQty FROM Item ";
		Fav += "LEFT OUTER JOIN StockOnVan S ON Item.ItemCode = S.ItemCode ";
		Fav += "WHERE Item.IsCancel = 0" ;
		String[] args = null;
		if (iItemCode.length() > 0) {
			Fav += " AND (Item.ItemCode Like('%' || ? || '%') OR Item.ItemDesc Like('%' || ? || '%'))";
			args = new String[]{iItemCode, iItemCode};
		}
		Fav += " AND (S.OnhandQty > 0) AND Item.Approved = 1 ORDER BY Item.ItemCode";
		Cursor c = db.rawQuery(Fav,args);
		return c;
	}
	
	public static Cursor SelectProductSearch_NEW(String ByClass,String ByCategory,String iItemCode) {
		String Fav = " SELECT Item.ItemCode AS _id, Item.ItemCode,Item.ItemDesc ,S.OnhandQty FROM Item ";
		Fav += "LEFT OUTER JOIN StockOnVan S ON Item.ItemCode = S.ItemCode AND S.VanNo = '" + Sales.VanNo +"' ";
		Fav += "WHERE Item.IsCancel = 0" ;
		String[] args = null;
		if (iItemCode.length() > 0) {
			Fav += " AND (Item.ItemCode Like('%' || ? || '%') OR Item.ItemDesc Like('%' || ? || '%'))";
			args = new String[]{iItemCode, iItemCode};
		}
		Fav += " AND (S.OnhandQty <> 0) AND Item.Approved = 1 ORDER BY Item.ItemCode";
		Cursor c = db.rawQuery(Fav,args);
		return c;
	}

}
