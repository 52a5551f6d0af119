/*
 * Looks up products, their units of measure, prices and van or warehouse stock in the local SQLite
 * tables through SQLiteDB. A lookup either copies one matching row into static fields or returns
 * an open Cursor for a list. Single-record lookups write to the outer class's static product
 * fields, to the nested SKU holder or to the nested UnitOfItem holder, and the caller reads those
 * fields after the call, so a later lookup overwrites what an earlier one stored. Query text is
 * built by string concatenation in the shared cmdtext field, with user values passed through
 * sqlText. Errors raised while querying are caught inside the method, logged and most also passed
 * to Function.Msg or RBS.MessageBox, and the method then returns whatever default or cursor it
 * holds rather than throwing.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWindow;
import android.util.Log;

/**
 * Every member is static, so the class is used without instances and holds one product record at a
 * time for the whole process.
 */
public class Products {
	/**
	 * Filled from the first matching Item row by GetProductSKU(ctx, code, HasStock, iFree) and
	 * Get_ProductSKU. When GetProductSKU finds no row, only IsRecord, ItemCode and OnhandQty are
	 * reset. Get_ProductSKU leaves every field as it was, so the other values can belong to an
	 * earlier product.
	 */
	public static String ItemCode, ItemDesc, ClassCode, CategoryCode, IsCancel, VatStatus, UnitName, TaxCode, default_code;
	/**
	 * Read with getInt from the same-named columns. After GetProductSKU, OnhandQty is 0 for an
	 * item with no StockOnVan row, because that query wraps the column in ifnull.
	 */
	public static Integer PackSize, MinStock, MaxStock, DiscSeq, OnhandQty, OnhandQtyCS, OnhandQtyPC;
	/**
	 * Copied as doubles from the Item row. The product list queries apply Factor10 = 1 as the
	 * filter behind their free-item flags.
	 */
	public static Double Cost, Price, Factor1, Factor2, Factor3, Factor4, Factor5, Factor6, 
	Factor7, Factor8, Factor9, Factor10, Target, Weight;
	/**
	 * Read with getShort from the Mix, IsCase and NoDisc columns. Get_ItemCode_by_Barcode compares
	 * Item.IsCase with 1 and 0.
	 */
	public static Short IsCase, NoDisc, Mix;
	/**
	 * True after a row was copied. False after GetProductSKU found no row or failed, in which case
	 * the remaining fields may still hold an earlier product's values.
	 */
	public static Boolean IsRecord;
	/**
	 * Accesses such as Tax.id resolve to the static fields of TAX, so Java never dereferences this
	 * field. The values written here are the same ones written through SKU.Tax.
	 */
	public static TAX Tax;
	/**
	 * Rebuilt by every query method just before execution, so after a call it holds the last SQL
	 * text that was built.
	 */
	private static String cmdtext;
	private static Boolean result;
	public static CursorWindow cursorWindow = new CursorWindow(true);
	public static String ItemCodeSearch ="";

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal; for example it's
	 * becomes it''s. A null value passes through as null, which Java string concatenation then
	 * writes into the SQL as the text null.
	 */
	private static String sqlText(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Copies one approved, non-cancelled Item and its van stock into the outer static fields. With
	 * HasStock, the query keeps only items whose StockOnVan row has a non-zero OnhandQty, and with
	 * iFree it also requires Factor10 = 1. Without HasStock, iFree is not applied. ctx is used
	 * only for error reporting.
	 */
	public static void GetProductSKU(Context ctx,String iItemCode,Boolean HasStock,Boolean iFree) {
		Cursor cProduct = null;
		try {
			// Both branches select the same column list and differ only in the stock and Factor10
			// conditions.
			if (HasStock){
				// StockOnVan is LEFT JOINed, but for an item with no stock row the condition
				// StockOnVan.OnhandQty <> 0 compares NULL and is not true, so this branch acts
				// like an inner join. IsCancel accepts both 0 and an empty string as not
				// cancelled.
				cmdtext = 
						"  SELECT Item.ItemCode as _id,Item.ItemCode," +
								"Item.ItemDesc," +
								"Item.Cost,Item.Price,Item.PackSize," +
								"Item.ClassCode,Item.CategoryCode," +
								"Item.IsCancel,Item.MinStock," +
								"Item.MaxStock,Item.VatStatus," +
								"Item.UnitName,Item.DiscSeq," +
								"Item.Target,Item.Weight," +
								"Item.TaxCode ,Item.Factor1,Item.Factor2," +
								"Item.Factor3,Item.Factor4," +
								"Item.Factor5 " +
								",Item.Factor6,Item.Factor7," +
								"Item.Factor8,Item.Factor9,Item.Factor10" +
								" ,ifnull(StockOnVan.OnhandQty,0) AS OnhandQty" +
								" ,Item.Mix,Item.IsCase,Item.NoDisc " +
								",Item.tax_id,Item.tax_price_include,Item.tax_amount_type,Item.tax_amount " +
								",Item.default_code" +
								" FROM Item LEFT JOIN StockOnVan ON Item.ItemCode = StockOnVan.ItemCode " +
								"WHERE Item.ItemCode = '"+sqlText(iItemCode)+"' AND (Item.IsCancel = 0 OR Item.IsCancel = '') AND StockOnVan.OnhandQty <> 0";
				if (iFree){
					cmdtext += "  AND Item.Factor10 = 1";
				}
				// Appended after the optional Factor10 condition so that ORDER BY stays the final
				// clause.
				cmdtext += " AND Item.Approved = 1 ORDER BY Item.ItemCode";
			}else{
				// In this branch an item is returned even with no stock row, and ifnull then
				// yields OnhandQty 0.
				cmdtext = 
						"  SELECT Item.ItemCode as _id,Item.ItemCode," +
								"Item.ItemDesc," +
								"Item.Cost,Item.Price,Item.PackSize," +
								"Item.ClassCode,Item.CategoryCode," +
								"Item.IsCancel,Item.MinStock," +
								"Item.MaxStock,Item.VatStatus," +
								"Item.UnitName,Item.DiscSeq," +
								"Item.Target,Item.Weight," +
								"Item.TaxCode ,Item.Factor1,Item.Factor2," +
								"Item.Factor3,Item.Factor4," +
								"Item.Factor5 " +
								",Item.Factor6,Item.Factor7," +
								"Item.Factor8,Item.Factor9,Item.Factor10" +
								" ,ifnull(StockOnVan.OnhandQty,0) AS OnhandQty" +
								" ,Item.Mix,Item.IsCase,Item.NoDisc " +
								",Item.tax_id,Item.tax_price_include,Item.tax_amount_type,Item.tax_amount " +
								",Item.default_code" +
								" FROM Item LEFT JOIN StockOnVan ON Item.ItemCode = StockOnVan.ItemCode " +
								"WHERE Item.ItemCode = '"+sqlText(iItemCode)+"' AND (Item.IsCancel = 0 OR Item.IsCancel = '')" +
								" AND Item.Approved = 1 " +
								"ORDER BY Item.ItemCode";
			}

			
			// The returned cursor is closed in the finally block below.
			cProduct = SQLiteDB.ExecuteQuery(cmdtext);
			
			// Only the first row is read. If one item has several StockOnVan rows, the join
			// returns several rows and the rest are ignored.
			if(cProduct.getCount() > 0){	
				if(cProduct.moveToFirst()){						
					IsRecord 		= true;
					// Columns are located by name, so reordering the SELECT list does not affect
					// these reads, but every name used here must stay in that list.
					ItemCode 		= cProduct.getString(cProduct.getColumnIndex("ItemCode"));
					default_code 		= cProduct.getString(cProduct.getColumnIndex("default_code"));
					ItemDesc 		= cProduct.getString(cProduct.getColumnIndex("ItemDesc"));
					Cost 			= cProduct.getDouble(cProduct.getColumnIndex("Cost"));
					Price 			= cProduct.getDouble(cProduct.getColumnIndex("Price"));
					PackSize 		= cProduct.getInt(cProduct.getColumnIndex("PackSize"));
					ClassCode 		= cProduct.getString(cProduct.getColumnIndex("ClassCode"));
					CategoryCode 	= cProduct.getString(cProduct.getColumnIndex("CategoryCode"));
					IsCancel 		= cProduct.getString(cProduct.getColumnIndex("IsCancel"));
					MinStock 		= cProduct.getInt(cProduct.getColumnIndex("MinStock"));
					MaxStock 		= cProduct.getInt(cProduct.getColumnIndex("MaxStock"));
					VatStatus 		= cProduct.getString(cProduct.getColumnIndex("VatStatus"));
					UnitName		= cProduct.getString(cProduct.getColumnIndex("UnitName"));
					DiscSeq		= cProduct.getInt(cProduct.getColumnIndex("DiscSeq"));
					Target		= cProduct.getDouble(cProduct.getColumnIndex("Target"));
					Weight		= cProduct.getDouble(cProduct.getColumnIndex("Weight"));
					TaxCode 		= cProduct.getString(cProduct.getColumnIndex("TaxCode"));
					Factor1 		= cProduct.getDouble(cProduct.getColumnIndex("Factor1"));
					Factor2 		= cProduct.getDouble(cProduct.getColumnIndex("Factor2"));
					Factor3 		= cProduct.getDouble(cProduct.getColumnIndex("Factor3"));
					Factor4 		= cProduct.getDouble(cProduct.getColumnIndex("Factor4"));
					Factor5 		= cProduct.getDouble(cProduct.getColumnIndex("Factor5"));
					Factor6 		= cProduct.getDouble(cProduct.getColumnIndex("Factor6"));
					Factor7 		= cProduct.getDouble(cProduct.getColumnIndex("Factor7"));
					Factor8 		= cProduct.getDouble(cProduct.getColumnIndex("Factor8"));
					Factor9 		= cProduct.getDouble(cProduct.getColumnIndex("Factor9"));
					Factor10 		= cProduct.getDouble(cProduct.getColumnIndex("Factor10"));
					Mix					= cProduct.getShort(cProduct.getColumnIndex("Mix"));
					IsCase			= cProduct.getShort(cProduct.getColumnIndex("IsCase"));
					NoDisc				= cProduct.getShort(cProduct.getColumnIndex("NoDisc"));
					OnhandQty			= cProduct.getInt(cProduct.getColumnIndex("OnhandQty"));
					// The tax_* columns go into the shared TAX statics, which GetProductSKU(ctx,
					// code) also overwrites through SKU.Tax.
					Tax.id				= cProduct.getInt(cProduct.getColumnIndex("tax_id"));
					Tax.price_include	= cProduct.getString(cProduct.getColumnIndex("tax_price_include"));
					Tax.amount_type		= cProduct.getString(cProduct.getColumnIndex("tax_amount_type"));
					Tax.amount			= cProduct.getDouble(cProduct.getColumnIndex("tax_amount"));
					// Debug output under tag BB showing the tax values just read.
					Log.d("BB","TAX.id : " + Tax.id);
					Log.d("BB","TAX.price_include : " + Tax.price_include);
					Log.d("BB","TAX.amount_type : " + Tax.amount_type);
					Log.d("BB","TAX.amount : " + Tax.amount);					
				}
			}
			else{
				// No match: the record is marked absent, the requested code is echoed and the
				// stock is zeroed. Every other field keeps its previous value.
				IsRecord 		= false;
				ItemCode 		= iItemCode;
				OnhandQty		= 0;
			}			
		} catch (Exception e) {
			// A failure is treated like a missing record before it is reported, so afterwards
			// IsRecord reads false.
			IsRecord 		= false;
			ItemCode 		= iItemCode;
			OnhandQty		= 0;
			Function.Msg(ctx, "ERROR", "ERROR IN CODE(Products.GetProductSKU)(Products): "+e.toString());
			Log.e("ERROR", "ERROR IN CODE(Products.GetProductSKU)(Products): "+e.toString());
			e.printStackTrace();			
		}finally{
			// cProduct is still null when ExecuteQuery itself threw, hence the check.
			if (cProduct!=null) {
				cProduct.close();
			}			
		}		
	}

	/**
	 * Runs the same lookup as the stock-independent branch of the four-argument overload, but
	 * writes into the nested SKU holder instead of the outer fields, so a second product can be
	 * held next to the first. Stock is not filtered, and OnhandQty is 0 when no StockOnVan row
	 * exists.
	 */
	public static void GetProductSKU(Context ctx,String iItemCode) {
		Cursor cProductSKU = null;
		try {			
			cmdtext = 
					" SELECT Item.ItemCode,Item.ItemDesc,Item.Cost,Item.Price,Item.PackSize," +
					"Item.ClassCode,Item.CategoryCode," +
					"Item.IsCancel,Item.MinStock," +
					"Item.MaxStock,Item.VatStatus," +
					"Item.UnitName,Item.DiscSeq," +
					"Item.Target,Item.Weight," +
					"Item.TaxCode ,Item.Factor1,Item.Factor2," +
					"Item.Factor3,Item.Factor4,Item.Factor5 " +
					",Item.Factor6,Item.Factor7,Item.Factor8,Item.Factor9," +
					"Item.Factor10 " +
					",ifnull(StockOnVan.OnhandQty,0) AS OnhandQty" +
					" ,Item.Mix,Item.IsCase,Item.NoDisc,Item.default_code " +
					",Item.tax_id,Item.tax_price_include,Item.tax_amount_type,Item.tax_amount" +
					" FROM Item LEFT JOIN StockOnVan ON Item.ItemCode = StockOnVan.ItemCode " +						
					" WHERE Item.ItemCode = '"+sqlText(iItemCode)+"' AND (Item.IsCancel = 0 OR Item.IsCancel = '')" +						
					" AND Item.Approved = 1" +						
					" ORDER BY Item.ItemCode ";
			
			cProductSKU = SQLiteDB.ExecuteQuery(cmdtext);
			
			if(cProductSKU.getCount() > 0){	
				if(cProductSKU.moveToFirst()){						
					SKU.IsRecord 		= true;
					SKU.ItemCode 		= cProductSKU.getString(cProductSKU.getColumnIndex("ItemCode"));
					SKU.default_code 	= cProductSKU.getString(cProductSKU.getColumnIndex("default_code"));
					SKU.ItemDesc 		= cProductSKU.getString(cProductSKU.getColumnIndex("ItemDesc"));
					SKU.Cost 			= cProductSKU.getDouble(cProductSKU.getColumnIndex("Cost"));
					SKU.Price 			= cProductSKU.getDouble(cProductSKU.getColumnIndex("Price"));
					SKU.PackSize 		= cProductSKU.getInt(cProductSKU.getColumnIndex("PackSize"));
					SKU.ClassCode 		= cProductSKU.getString(cProductSKU.getColumnIndex("ClassCode"));
					SKU.CategoryCode 	= cProductSKU.getString(cProductSKU.getColumnIndex("CategoryCode"));
					SKU.IsCancel 		= cProductSKU.getString(cProductSKU.getColumnIndex("IsCancel"));
					SKU.MinStock 		= cProductSKU.getInt(cProductSKU.getColumnIndex("MinStock"));
					SKU.MaxStock 		= cProductSKU.getInt(cProductSKU.getColumnIndex("MaxStock"));
					SKU.VatStatus 		= cProductSKU.getString(cProductSKU.getColumnIndex("VatStatus"));
					SKU.UnitName		= cProductSKU.getString(cProductSKU.getColumnIndex("UnitName"));
					SKU.DiscSeq			= cProductSKU.getInt(cProductSKU.getColumnIndex("DiscSeq"));
					SKU.Target			= cProductSKU.getDouble(cProductSKU.getColumnIndex("Target"));
					SKU.Weight			= cProductSKU.getDouble(cProductSKU.getColumnIndex("Weight"));
					SKU.TaxCode 		= cProductSKU.getString(cProductSKU.getColumnIndex("TaxCode"));
					SKU.Factor1 		= cProductSKU.getDouble(cProductSKU.getColumnIndex("Factor1"));
					SKU.Factor2 		= cProductSKU.getDouble(cProductSKU.getColumnIndex("Factor2"));
					SKU.Factor3 		= cProductSKU.getDouble(cProductSKU.getColumnIndex("Factor3"));
					SKU.Factor4 		= cProductSKU.getDouble(cProductSKU.getColumnIndex("Factor4"));
					SKU.Factor5 		= cProductSKU.getDouble(cProductSKU.getColumnIndex("Factor5"));
					SKU.Factor6 		= cProductSKU.getDouble(cProductSKU.getColumnIndex("Factor6"));
					SKU.Factor7 		= cProductSKU.getDouble(cProductSKU.getColumnIndex("Factor7"));
					SKU.Factor8 		= cProductSKU.getDouble(cProductSKU.getColumnIndex("Factor8"));
					SKU.Factor9 		= cProductSKU.getDouble(cProductSKU.getColumnIndex("Factor9"));
					SKU.Factor10 		= cProductSKU.getDouble(cProductSKU.getColumnIndex("Factor10"));
					SKU.Mix				= cProductSKU.getShort(cProductSKU.getColumnIndex("Mix"));
					SKU.IsCase			= cProductSKU.getShort(cProductSKU.getColumnIndex("IsCase"));
					SKU.NoDisc			= cProductSKU.getShort(cProductSKU.getColumnIndex("NoDisc"));
					SKU.OnhandQty		= cProductSKU.getInt(cProductSKU.getColumnIndex("OnhandQty"));
					// These writes reach the same TAX statics as Products.Tax, so a later
					// GetProductSKU or Get_ProductSKU call replaces them as well.
					SKU.Tax.id				= cProductSKU.getInt(cProductSKU.getColumnIndex("tax_id"));
					SKU.Tax.price_include	= cProductSKU.getString(cProductSKU.getColumnIndex("tax_price_include"));
					SKU.Tax.amount_type		= cProductSKU.getString(cProductSKU.getColumnIndex("tax_amount_type"));
					SKU.Tax.amount			= cProductSKU.getDouble(cProductSKU.getColumnIndex("tax_amount"));
				}
			}
			else{
				// No match: besides IsRecord, ItemCode and stock, IsCancel is set to "0" and both
				// OnhandQtyCS and OnhandQtyPC are zeroed. The rest of SKU is left as it was.
				SKU.IsRecord 		= false;
				SKU.ItemCode 		= iItemCode;
				SKU.IsCancel			= "0";
				SKU.OnhandQty		= 0;
				SKU.OnhandQtyCS		= 0;
				SKU.OnhandQtyPC		= 0;
			}			
		} catch (Exception e) {
			// Unlike the four-argument overload, a failure here leaves every SKU field, IsRecord
			// included, untouched.
			Function.Msg(ctx, "ERROR", "ERROR IN CODE(GetProductSKU)(Products): "+e.toString());
			Log.e("ERROR", "ERROR IN CODE(GetProductSKU)(Products): "+e.toString());
			e.printStackTrace();
		}finally{
			if (cProductSKU!=null) {
				cProductSKU.close();
			}			
		}		
	}
	
	/**
	 * Returns default_code of the first Item row with the given code, "" when no row matches, and
	 * the requested item code itself when the query fails. Names are written in lower case here,
	 * and SQLite matches table and column names without regard to case.
	 */
	public static String Get_default_code(Context ctx,String iItemCode) {		
		Cursor cDefault = null;
		String iDefault = "";		
		try {
			cmdtext = " select default_code from item where itemcode = '"+sqlText(iItemCode)+"'";			
			cDefault = SQLiteDB.ExecuteQuery(cmdtext);
			if (cDefault.getCount() > 0) {
				if (cDefault.moveToFirst()) {
					iDefault = cDefault.getString(cDefault.getColumnIndex("default_code"));
				}
			}else{
				iDefault = "";
			}			
		} catch (Exception e) {
			// The error fallback is the input code, not the empty string returned for a missing
			// row.
			iDefault = iItemCode;
			Function.Msg(ctx, "ERROR", "Products.Get_default_code : "+e.toString());
			Log.e("ERROR", "Products.Get_default_code : "+e.toString());
			e.printStackTrace();	
		}finally{
			if (cDefault!=null) {
				cDefault.close();
			}
		}
		return iDefault;		
	}
	/**
	 * Fills UnitOfItem from the first row of SQLiteDB.GetUnitOfItemByUnitFactor, including
	 * UOM_Factor. On no row it sets IsRecord, ItemCode and UnitCode = "", and the other unit
	 * fields keep earlier values. Errors are reported and the cursor is closed in finally.
	 */
	public static void GetUnitOfItemByUnitFactor(Context ctx, String ItemCode, Double UnitFactor) {
		Cursor cUnitOfItem = null;
		try {
			cUnitOfItem = SQLiteDB.GetUnitOfItemByUnitFactor(ItemCode, UnitFactor);
			cUnitOfItem.moveToFirst();
			
			if(cUnitOfItem.getCount() > 0){	
				if(cUnitOfItem.moveToFirst()){						
					UnitOfItem.IsRecord 	= true;
					UnitOfItem.ItemCode 	= ItemCode;
					UnitOfItem.UnitCode 	= cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitCode"));
					UnitOfItem.UnitName 	= cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitName"));
					UnitOfItem.UnitFactor 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitFactor"));
					UnitOfItem.UnitPrice 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitPrice"));
					UnitOfItem.UnitCost 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitCost"));
					UnitOfItem.UOM_Factor 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UOM_Factor"));
			
				}
			}
			else{
				UnitOfItem.IsRecord 	= false;
				UnitOfItem.ItemCode 	= ItemCode;
				UnitOfItem.UnitCode		= "";
			}			
		} catch (Exception e) {
			Function.Msg(ctx, "ERROR", "ERROR IN CODE(GetUnitOfItemByUnitFactor)(Products): "+e.toString());
			Log.e("ERROR", "ERROR IN CODE(GetUnitOfItemByUnitFactor)(Products): "+e.toString());
			e.printStackTrace();			
		}finally{
			if (cUnitOfItem!=null) {
				cUnitOfItem.close();
			}			
		}
	}

	/**
	 * Loads the unit returned by SQLiteDB.Get_DefaultUnit into UnitOfItem, including UnitStatus.
	 * It does not set UOM_Factor, PriceList or PriceListCost, which keep earlier values. On no row
	 * only IsRecord and ItemCode change.
	 */
	public static void Get_DefaultUnit(Context ctx, String ItemCode) {
		Cursor cUnitOfItem = null;
		try {
			cUnitOfItem = SQLiteDB.Get_DefaultUnit(ItemCode);
			cUnitOfItem.moveToFirst();

			if(cUnitOfItem.getCount() > 0){
				if(cUnitOfItem.moveToFirst()){
					UnitOfItem.IsRecord 	= true;
					UnitOfItem.ItemCode 	= ItemCode;
					UnitOfItem.UnitCode 	= cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitCode"));
					UnitOfItem.UnitName 	= cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitName"));
					UnitOfItem.UnitFactor 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitFactor"));
					UnitOfItem.UnitPrice 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitPrice"));
					UnitOfItem.UnitCost 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitCost"));
					UnitOfItem.UnitStatus = cUnitOfItem.getShort(cUnitOfItem.getColumnIndex("UnitStatus"));
				}
			}
			else{
				UnitOfItem.IsRecord 	= false;
				UnitOfItem.ItemCode 	= ItemCode;
			}
		} catch (Exception e) {
			Function.Msg(ctx, "ERROR", "ERROR IN CODE(Get_DefaultUnit)(Products): "+e.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_DefaultUnit)(Products): "+e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as Get_DefaultUnit, but the row comes from SQLiteDB.Get_UnitCode using the item
	 * code and a unit name. A caller can therefore obtain the UnitCode that belongs to a displayed
	 * unit name.
	 */
	public static void Get_UnitCode(Context ctx, String ItemCode,String iUnitName) {
		Cursor cUnitOfItem = null;
		try {
			cUnitOfItem = SQLiteDB.Get_UnitCode(ItemCode,iUnitName);
			cUnitOfItem.moveToFirst();

			if(cUnitOfItem.getCount() > 0){
				if(cUnitOfItem.moveToFirst()){
					UnitOfItem.IsRecord 	= true;
					UnitOfItem.ItemCode 	= ItemCode;
					UnitOfItem.UnitCode 	= cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitCode"));
					UnitOfItem.UnitName 	= cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitName"));
					UnitOfItem.UnitFactor 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitFactor"));
					UnitOfItem.UnitPrice 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitPrice"));
					UnitOfItem.UnitCost 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitCost"));
					UnitOfItem.UnitStatus = cUnitOfItem.getShort(cUnitOfItem.getColumnIndex("UnitStatus"));
				}
			}
			else{
				UnitOfItem.IsRecord 	= false;
				UnitOfItem.ItemCode 	= ItemCode;
			}
		} catch (Exception e) {
			Function.Msg(ctx, "ERROR", "ERROR IN CODE(Get_DefaultUnit)(Products): "+e.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_DefaultUnit)(Products): "+e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Loads UnitOfItem for a known unit code through SQLiteDB.GetUnitOfItem. UnitCode is copied
	 * from the argument rather than read back, so it equals the argument whether or not a row is
	 * found.
	 */
	public static void GetUnitOfItem(Context ctx, String ItemCode, String UnitCode) {
		try {
			Cursor cUnitOfItem = SQLiteDB.GetUnitOfItem(ItemCode, UnitCode);
			cUnitOfItem.moveToFirst();
			
			if(cUnitOfItem.getCount() > 0){	
				if(cUnitOfItem.moveToFirst()){						
					UnitOfItem.IsRecord 	= true;
					UnitOfItem.ItemCode 	= ItemCode;
					UnitOfItem.UnitCode 	= UnitCode;
					UnitOfItem.UnitName 	= cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitName"));
					UnitOfItem.UnitFactor 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitFactor"));
					UnitOfItem.UnitPrice 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitPrice"));
					UnitOfItem.UnitCost 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitCost"));
					UnitOfItem.UOM_Factor 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UOM_Factor"));			
				}
			}
			else{
				UnitOfItem.IsRecord 	= false;
				UnitOfItem.ItemCode 	= ItemCode;
				UnitOfItem.UnitCode		= UnitCode;
			}			
		} catch (Exception e) {
			Function.Msg(ctx, "ERROR", "ERROR IN CODE(GetUnitOfItem)(Products): "+e.toString());
			Log.e("ERROR", "ERROR IN CODE(GetUnitOfItem)(Products): "+e.toString());
			e.printStackTrace();			
		}
	}
	/**
	 * Looks up one unit of an item together with its price from a price list named by description.
	 * Unit rows are those whose UI.ItemCode equals the item's template_id. The price list number
	 * is found in GroupPrice by PriceListDesc. When no GroupPriceList row exists for the unit,
	 * PriceList falls back to UI.UnitPrice and PriceListCost to UI.UnitCost.
	 */
	public static void Get_UnitOfItem(Context ctx,String iPriceListNo, String ItemCode, String UnitCode) {
		Cursor cUnitOfItem = null;
		try {
			// Example: UnitPrice 12, UnitCost 10 and a list row priced 11 give PriceList 11 and
			// PriceListCost 11. Without a list row they give 12 and 10. If the description matches
			// no GroupPrice row, the subquery yields NULL, no list row joins and the fallback
			// applies. RTRIM on both sides lets codes stored with trailing spaces still match.
			cmdtext=" SELECT UI.ItemCode,UI.UnitCode,UI.UnitFactor,UI.UnitPrice,UI.UnitCost " +
					",ifnull(PL.UnitPrice,UI.UnitPrice) AS PriceList " +
					",ifnull(PL.UnitPrice,UI.UnitCost) AS PriceListCost " +
					",Unit.UnitName " +
					"FROM UnitOfItem UI " +
					"INNER JOIN Unit ON RTRIM(UI.UnitCode) = RTRIM(Unit.UnitCode) " +					
					"INNER JOIN Item ON UI.ItemCode = Item.template_id " +					
					"LEFT JOIN GroupPriceList PL ON RTRIM(UI.ItemCode) = RTRIM(PL.ItemCode) AND RTRIM(UI.UnitCode) = RTRIM(PL.UnitCode) " +
					"AND PL.PriceListNo = (select distinct PriceListNo from GroupPrice where PriceListDesc = '"+sqlText(iPriceListNo)+"') " +
					"WHERE RTRIM(Item.ItemCode) = '"+sqlText(ItemCode)+"' AND RTRIM(UI.UnitCode) = '"+sqlText(UnitCode)+"'";
			// Blocks the calling thread for 200 ms before the query runs. An interrupt only prints
			// its stack trace, and the query still runs.
			try {
				Thread.sleep(200);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			cUnitOfItem = SQLiteDB.ExecuteQuery(cmdtext);
			if(cUnitOfItem.getCount() > 0){	
				if(cUnitOfItem.moveToFirst()){						
					UnitOfItem.IsRecord 	= true;
					// ItemCode and UnitCode are echoed from the arguments. UOM_Factor is not set
					// by this method.
					UnitOfItem.ItemCode 	= ItemCode;
					UnitOfItem.UnitCode 	= UnitCode;
					UnitOfItem.UnitName 	= cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitName"));
					UnitOfItem.UnitFactor 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitFactor"));
					UnitOfItem.UnitPrice 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitPrice"));
					UnitOfItem.UnitCost 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitCost"));
					UnitOfItem.PriceList 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("PriceList"));
					UnitOfItem.PriceListCost= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("PriceListCost"));
				}
			}
			else{
				UnitOfItem.IsRecord 	= false;
				UnitOfItem.ItemCode 	= ItemCode;
				UnitOfItem.UnitCode		= UnitCode;
			}			
		} catch (Exception e) {
			Function.Msg(ctx, "ERROR", "ERROR IN CODE(GetUnitOfItem)(Products): "+e.toString());
			Log.e("ERROR", "ERROR IN CODE(GetUnitOfItem)(Products): "+e.toString());
			e.printStackTrace();			
		}finally{
			if (cUnitOfItem!=null) {
				cUnitOfItem.close();
			}			
		}		
	}	
	/**
	 * String overload of GetUnitOfItemByUnitFactor with the same flow, except that UOM_Factor is
	 * not copied and keeps any earlier value.
	 */
	public static void GetUnitOfItemByUnitFactor(Context ctx, String ItemCode, String UnitFactor) {		
		try {
			Cursor cUnitFactor = SQLiteDB.GetUnitOfItemByUnitFactor(ItemCode, UnitFactor);
			cUnitFactor.moveToFirst();
						
			if(cUnitFactor.getCount() > 0){	
				if(cUnitFactor.moveToFirst()){						
					UnitOfItem.IsRecord 	= true;
					UnitOfItem.ItemCode 	= ItemCode;
					UnitOfItem.UnitCode 	= cUnitFactor.getString(cUnitFactor.getColumnIndex("UnitCode"));
					UnitOfItem.UnitName 	= cUnitFactor.getString(cUnitFactor.getColumnIndex("UnitName"));
					UnitOfItem.UnitFactor 	= cUnitFactor.getDouble(cUnitFactor.getColumnIndex("UnitFactor"));
					UnitOfItem.UnitPrice 	= cUnitFactor.getDouble(cUnitFactor.getColumnIndex("UnitPrice"));
					UnitOfItem.UnitCost 	= cUnitFactor.getDouble(cUnitFactor.getColumnIndex("UnitCost"));			
				}
			}
			else{
				UnitOfItem.IsRecord 	= false;
				UnitOfItem.ItemCode 	= ItemCode;
				UnitOfItem.UnitCode		= "";				
			}			
		} catch (Exception e) {
			Function.Msg(ctx, "ERROR", "ERROR IN CODE(GetUnitOfItemByUnitFactor)(Products): "+e.toString());
			Log.e("ERROR", "ERROR IN CODE(GetUnitOfItemByUnitFactor)(Products): "+e.toString());
			e.printStackTrace();			
		}
	}
	/**
	 * Fills UnitOfItem from the first row of SQLiteDB.GetBigUnit. On no row only IsRecord and
	 * ItemCode change.
	 */
	public static void GetBigUnit_(Context ctx, String ItemCode) {
		try {
			Cursor cBigUnit = SQLiteDB.GetBigUnit(ItemCode);
			cBigUnit.moveToFirst();
			
			if(cBigUnit.getCount() > 0){	
				if(cBigUnit.moveToFirst()){						
					UnitOfItem.IsRecord 	= true;
					UnitOfItem.ItemCode 	= ItemCode;
					UnitOfItem.UnitCode 	= cBigUnit.getString(cBigUnit.getColumnIndex("UnitCode"));
					UnitOfItem.UnitName 	= cBigUnit.getString(cBigUnit.getColumnIndex("UnitName"));
					UnitOfItem.UnitFactor 	= cBigUnit.getDouble(cBigUnit.getColumnIndex("UnitFactor"));
					UnitOfItem.UnitPrice 	= cBigUnit.getDouble(cBigUnit.getColumnIndex("UnitPrice"));
					UnitOfItem.UnitCost 	= cBigUnit.getDouble(cBigUnit.getColumnIndex("UnitCost"));			
				}
			}
			else{
				UnitOfItem.IsRecord 	= false;
				UnitOfItem.ItemCode 	= ItemCode;				
			}			
		} catch (Exception e) {
			Function.Msg(ctx, "ERROR", "ERROR IN CODE(GetUnitOfItem)(Products): "+e.toString());
			Log.e("ERROR", "ERROR IN CODE(GetUnitOfItem)(Products): "+e.toString());
			e.printStackTrace();			
		}
	}

	/**
	 * Returns UnitCode of the first row from SQLiteDB.Get_UnitCode_Default. It returns "" when
	 * there is no row or the query fails, and the cursor is closed in finally.
	 */
	public static String Get_UnitCode_Default(Context ctx,String iItemCode) {		
		Cursor cDefault = null;
		String iDefault = "";		
		try {
			cDefault = SQLiteDB.Get_UnitCode_Default(iItemCode);
			if (cDefault.getCount() > 0) {
				if (cDefault.moveToFirst()) {
					iDefault = cDefault.getString(cDefault.getColumnIndex("UnitCode"));
				}
			}else{
				iDefault = "";
			}			
		} catch (Exception e) {
			iDefault = "";
			Function.Msg(ctx, "ERROR", "ERROR IN CODE(Get_UnitCode_Default)(Products): "+e.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_UnitCode_Default)(Products): "+e.toString());
			e.printStackTrace();	
		}finally{
			if (cDefault!=null) {
				cDefault.close();
			}
		}
		return iDefault;		
	}

	/**
	 * Barcode counterpart of Get_UnitCode_Default, with the same "" results for no row and for an
	 * error.
	 */
	public static String Get_UnitCode_DefaultBarcode(Context ctx,String iBarcode) {
		Cursor cDefault = null;
		String iDefault = "";
		try {
			cDefault = SQLiteDB.Get_UnitCode_DefaultBarcode(iBarcode);
			cDefault.moveToFirst();
			if (cDefault.getCount() > 0) {
				if (cDefault.moveToFirst()) {
					iDefault = cDefault.getString(cDefault.getColumnIndex("UnitCode"));
				}
			}else{
				iDefault = "";
			}
		} catch (Exception e) {
			iDefault = "";
			Function.Msg(ctx, "ERROR", "ERROR IN CODE(Get_UnitCode_Default)(Products): "+e.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_UnitCode_Default)(Products): "+e.toString());
			e.printStackTrace();
		}
		return iDefault;
	}

	/**
	 * Walks every row that SQLiteDB.GetUnitName returns and keeps the last UnitName. For example,
	 * rows Box then Pack give Pack. No rows, or an error, give "".
	 */
	public static String GetUnitName(Context ctx,String UnitCode) {		
		Cursor ciUnitName = null;
		String iUnitName = "";		
		try {
			ciUnitName = SQLiteDB.GetUnitName(UnitCode);
			ciUnitName.moveToFirst();
			if (ciUnitName.getCount() > 0) {
				if (ciUnitName.moveToFirst()) {
					// Each pass overwrites iUnitName, so only the final row's value survives the
					// loop.
					do {
						iUnitName = ciUnitName.getString(ciUnitName.getColumnIndex("UnitName"));						
					} while (ciUnitName.moveToNext());
				}
			}else{
				iUnitName = "";
			}			
		} catch (Exception e) {
			iUnitName = "";
			Function.Msg(ctx, "ERROR", "ERROR IN CODE(GetUnitName)(Products): "+e.toString());
			Log.e("ERROR", "ERROR IN CODE(GetUnitName)(Products): "+e.toString());
			e.printStackTrace();	
		}finally{
			if (ciUnitName!=null) {
				ciUnitName.close();
			}
		}
		return iUnitName;			
	}
	
	/**
	 * Variant of GetProductSKU that writes the outer fields for an approved item regardless of its
	 * IsCancel value. The input is trimmed and the stored code right-trimmed, so ' A100 ' finds
	 * 'A100  '. OnhandQty is selected without ifnull. When nothing matches, every field, IsRecord
	 * included, keeps its previous value. A null code throws on trim and is reported through the
	 * catch block.
	 */
	public static void Get_ProductSKU(Context ctx,String xItemCode) {
		Cursor cProduct = null;
		try {
			cmdtext = " SELECT Item.ItemCode,Item.default_code,Item.ItemDesc,Item.Cost,Item.Price,Item.PackSize,Item.ClassCode,Item.CategoryCode " +						
						",Item.IsCancel,Item.MinStock,Item.MaxStock,Item.VatStatus,Item.UnitName,Item.DiscSeq,Item.Target,Item.Weight " +
						",Item.TaxCode ,Item.Factor1,Item.Factor2,Item.Factor3,Item.Factor4,Item.Factor5 " +
						",Item.Factor6,Item.Factor7,Item.Factor8,Item.Factor9,Item.Factor10 " +
						",Item.Mix,Item.IsCase,Item.NoDisc " +
						",Item.tax_id,Item.tax_price_include,Item.tax_amount_type,Item.tax_amount " +
						",StockOnVan.OnhandQty " +
						"FROM Item LEFT JOIN StockOnVan ON Item.ItemCode = StockOnVan.ItemCode " +						
						" WHERE RTRIM(Item.ItemCode) = '"+sqlText(xItemCode.trim())+"' AND Item.Approved = 1 ORDER BY Item.ItemCode";

			cProduct = SQLiteDB.ExecuteQuery(cmdtext);			
			if(cProduct.getCount() > 0){	
				if(cProduct.moveToFirst()){						
					IsRecord 		= true;
					ItemCode 		= cProduct.getString(cProduct.getColumnIndex("ItemCode"));
					default_code 		= cProduct.getString(cProduct.getColumnIndex("default_code"));
					ItemDesc 		= cProduct.getString(cProduct.getColumnIndex("ItemDesc"));
					Cost 			= cProduct.getDouble(cProduct.getColumnIndex("Cost"));
					Price 			= cProduct.getDouble(cProduct.getColumnIndex("Price"));
					PackSize 		= cProduct.getInt(cProduct.getColumnIndex("PackSize"));
					ClassCode 		= cProduct.getString(cProduct.getColumnIndex("ClassCode"));
					CategoryCode 	= cProduct.getString(cProduct.getColumnIndex("CategoryCode"));
					IsCancel 		= cProduct.getString(cProduct.getColumnIndex("IsCancel"));
					MinStock 		= cProduct.getInt(cProduct.getColumnIndex("MinStock"));
					MaxStock 		= cProduct.getInt(cProduct.getColumnIndex("MaxStock"));
					VatStatus 		= cProduct.getString(cProduct.getColumnIndex("VatStatus"));
					UnitName		= cProduct.getString(cProduct.getColumnIndex("UnitName"));
					DiscSeq		= cProduct.getInt(cProduct.getColumnIndex("DiscSeq"));
					Target		= cProduct.getDouble(cProduct.getColumnIndex("Target"));
					Weight		= cProduct.getDouble(cProduct.getColumnIndex("Weight"));
					TaxCode 		= cProduct.getString(cProduct.getColumnIndex("TaxCode"));
					Factor1 		= cProduct.getDouble(cProduct.getColumnIndex("Factor1"));
					Factor2 		= cProduct.getDouble(cProduct.getColumnIndex("Factor2"));
					Factor3 		= cProduct.getDouble(cProduct.getColumnIndex("Factor3"));
					Factor4 		= cProduct.getDouble(cProduct.getColumnIndex("Factor4"));
					Factor5 		= cProduct.getDouble(cProduct.getColumnIndex("Factor5"));
					Factor6 		= cProduct.getDouble(cProduct.getColumnIndex("Factor6"));
					Factor7 		= cProduct.getDouble(cProduct.getColumnIndex("Factor7"));
					Factor8 		= cProduct.getDouble(cProduct.getColumnIndex("Factor8"));
					Factor9 		= cProduct.getDouble(cProduct.getColumnIndex("Factor9"));
					Factor10 		= cProduct.getDouble(cProduct.getColumnIndex("Factor10"));
					Mix					= cProduct.getShort(cProduct.getColumnIndex("Mix"));
					IsCase			= cProduct.getShort(cProduct.getColumnIndex("IsCase"));
					NoDisc				= cProduct.getShort(cProduct.getColumnIndex("NoDisc"));
					OnhandQty			= cProduct.getInt(cProduct.getColumnIndex("OnhandQty"));
					Tax.id 				= cProduct.getInt(cProduct.getColumnIndex("tax_id"));
					Tax.price_include	= cProduct.getString(cProduct.getColumnIndex("tax_price_include"));	
					Tax.amount_type		= cProduct.getString(cProduct.getColumnIndex("tax_amount_type"));
					Tax.amount			= cProduct.getDouble(cProduct.getColumnIndex("tax_amount"));
					Log.d("BB","TAX.id : " + Tax.id);
					Log.d("BB","TAX.price_include : " + Tax.price_include);
					Log.d("BB","TAX.amount_type : " + Tax.amount_type);
					Log.d("BB","TAX.amount : " + Tax.amount);
				}
			}
					
		} catch (Exception ex) {
			Function.Msg(ctx, "ERROR", "ERROR IN CODE(Get_ProductSKU)(Products): "+ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_ProductSKU)(Products): "+ex.toString());
			ex.printStackTrace();
		}finally{
			if (cProduct!=null) {
				cProduct.close();
			}
		}
	}
		
	/**
	 * Returns an open cursor of an item's units with status '1' or '2', meant for binding to a
	 * list. The caller owns the cursor and must close it. The _id alias supplies the column that
	 * Android's CursorAdapter requires. The method returns null when the query throws.
	 */
	public static Cursor Select_UnitOfItem(Context ctx,String xPriceListNo, String xItemCode) {
		Cursor cUnit = null;
		try {
			// Ordering example: units with factors 24, 6 and 1 come back as 24, 6, 1, and equal
			// factors are ordered by UnitCode.
			cmdtext=" SELECT UI.UnitCode as '_id',UI.ItemCode,UI.UnitCode,UI.UnitFactor,UI.UnitStatus " +
					",Unit.UnitName,Unit.uomtype " +
					"FROM UnitOfItem UI " +
					"INNER JOIN Unit ON RTRIM(UI.UnitCode) = RTRIM(Unit.UnitCode) " +
					"INNER JOIN Item ON UI.ItemCode = Item.template_id " +
					"LEFT JOIN GroupPriceList PL ON RTRIM(UI.ItemCode) = RTRIM(PL.ItemCode) AND RTRIM(UI.UnitCode) = RTRIM(PL.UnitCode) " +					
					"AND PL.PriceListNo = (select distinct PriceListNo from GroupPrice where PriceListDesc = '"+sqlText(xPriceListNo)+"') " +
					"WHERE RTRIM(Item.ItemCode) = '"+sqlText(xItemCode)+"' AND RTRIM(UI.UnitStatus) IN('1','2') " +
					"ORDER BY UI.ItemCode,UI.UnitFactor DESC,UI.UnitCode";
			
			cUnit = SQLiteDB.ExecuteQuery(cmdtext);			
		} catch (Exception ex) {
			Function.Msg(ctx, "ERROR", "ERROR IN CODE(Select_UnitOfItem)(Products): "+ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Select_UnitOfItem)(Products): "+ex.toString());
			ex.printStackTrace();  
		}return cUnit;
	}

	/**
	 * Same result shape as the three-argument overload, but narrowed to one unit code and without
	 * the status filter.
	 */
	public static Cursor Select_UnitOfItem(Context ctx,String xPriceListNo, String xItemCode, String xUnitCode) {
		Cursor cUnit = null;
		try {
			cmdtext=" SELECT UI.UnitCode as '_id',UI.ItemCode,UI.UnitCode,UI.UnitFactor,UI.UnitStatus " +
					",Unit.UnitName,Unit.uomtype " +
					"FROM UnitOfItem UI " +
					"INNER JOIN Unit ON RTRIM(UI.UnitCode) = RTRIM(Unit.UnitCode) " +
					"INNER JOIN Item ON UI.ItemCode = Item.template_id " +
					"LEFT JOIN GroupPriceList PL ON RTRIM(UI.ItemCode) = RTRIM(PL.ItemCode) AND RTRIM(UI.UnitCode) = RTRIM(PL.UnitCode) " +
					"AND PL.PriceListNo = (select distinct PriceListNo from GroupPrice where PriceListDesc = '"+sqlText(xPriceListNo)+"') " +
					"WHERE RTRIM(Item.ItemCode) = '"+sqlText(xItemCode)+"' AND RTRIM(UI.UnitCode) = '"+sqlText(xUnitCode)+"' " +
					"ORDER BY UI.ItemCode,UI.UnitFactor DESC,UI.UnitCode";
			
			cUnit = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception ex) {
			Function.Msg(ctx, "ERROR", "ERROR IN CODE(Select_UnitOfItem)(Products): "+ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Select_UnitOfItem)(Products): "+ex.toString());
			ex.printStackTrace();
		}return cUnit;
	}
	
	/**
	 * Lists every unit of an item with plain UnitOfItem prices, largest factor first. Unit codes
	 * are compared here without RTRIM, so a code stored with trailing spaces in only one of the
	 * tables does not join.
	 */
	public static Cursor Select_UnitOfItem(Context ctx,String xItemCode) {
		Cursor cUnit = null;
		try {
			cmdtext=" SELECT UI.UnitCode AS _id ,UI.UnitCode,Unit.UnitName,UI.UnitFactor,UI.UnitPrice,UI.UnitCost " +
					"FROM UnitOfItem UI " +
					"INNER JOIN Unit ON UI.UnitCode = Unit.UnitCode " +
					"INNER JOIN Item ON UI.ItemCode = Item.template_id " +
					"WHERE RTRIM(Item.ItemCode) = '"+sqlText(xItemCode.trim())+"' ORDER BY UI.UnitFactor DESC";
			
			cUnit = SQLiteDB.ExecuteQuery(cmdtext);
					
		} catch (Exception ex) {
			Function.Msg(ctx, "ERROR", "Products.Select_UnitOfItem : "+ex.toString());
			Log.e("ERROR", "Products.Select_UnitOfItem : "+ex.toString());
			ex.printStackTrace();	
		}return cUnit;
	}
	
	/**
	 * Lists units whose barcode equals the trimmed argument, across all items. The INNER JOIN on
	 * Item.template_id drops unit rows with no matching item and repeats a unit once for each item
	 * that shares its template.
	 */
	public static Cursor Select_UnitOfItem_Barcode(Context ctx,String xBarcode) {
		Cursor cUnit = null;
		try {
			cmdtext=" SELECT UI.UnitCode AS _id ,UI.UnitCode,Unit.UnitName,UI.UnitFactor,UI.UnitPrice,UI.UnitCost " +
					"FROM UnitOfItem UI INNER JOIN Unit ON UI.UnitCode = Unit.UnitCode " +
					"INNER JOIN Item ON UI.ItemCode = Item.template_id " +
					"WHERE RTRIM(UI.Barcode) = '"+sqlText(xBarcode.trim())+"' ORDER BY UI.UnitFactor DESC";
			
			cUnit = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception ex) {
			Function.Msg(ctx, "ERROR", "Products.Select_UnitOfItem_Barcode: "+ex.toString());
			Log.e("ERROR", "Products.Select_UnitOfItem_Barcode : "+ex.toString());
			ex.printStackTrace();	
		}return cUnit;
	}

	/**
	 * Picks the largest unit whose UnitFactor does not exceed xFreeQty, with ties broken by
	 * UnitCode. It copies that unit into UnitOfItem and also returns the cursor, still open at
	 * that row, for the caller to close. Example: factors 24, 12 and 1 with xFreeQty 15 select 12.
	 * With xFreeQty 0 no row matches, and the unit fields are reset to "" and 0.0.
	 */
	public static Cursor Get_UnitOfItem_ByUnitFactor(Context ctx, String xItemCode, Integer xFreeQty) {
		Cursor cUnitOfItem = null;
		try {
			cmdtext =" SELECT UI.UnitCode,UI.UnitFactor,UI.UnitPrice,UI.UnitCost,Unit.UnitName " +
					"FROM UnitOfItem UI INNER JOIN Unit ON UI.UnitCode = Unit.UnitCode " +
					"INNER JOIN Item ON UI.ItemCode = Item.template_id " +
					"WHERE RTRIM(Item.ItemCode) = '"+sqlText(xItemCode.trim())+"' AND UI.UnitFactor <= "+xFreeQty+" " +
					"ORDER BY UI.UnitFactor DESC,UI.UnitCode LIMIT 1";
			
			cUnitOfItem = SQLiteDB.ExecuteQuery(cmdtext);
			cUnitOfItem.moveToFirst();
			
			if(cUnitOfItem.getCount() > 0){	
				if(cUnitOfItem.moveToFirst()){						
					UnitOfItem.IsRecord 	= true;
					UnitOfItem.ItemCode 	= xItemCode;
					UnitOfItem.UnitCode 	= cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitCode"));
					UnitOfItem.UnitName 	= cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitName"));
					UnitOfItem.UnitFactor 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitFactor"));
					UnitOfItem.UnitPrice 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitPrice"));
					UnitOfItem.UnitCost 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitCost"));
			
				}
			}
			else{
				UnitOfItem.IsRecord 	= false;
				UnitOfItem.ItemCode 	= xItemCode;
				UnitOfItem.UnitCode		= "";
				UnitOfItem.UnitName 	= "";
				UnitOfItem.UnitFactor 	= 0.0;
				UnitOfItem.UnitPrice 	= 0.0;
				UnitOfItem.UnitCost 	= 0.0;
			}			
		}catch(Exception ex){
			Function.Msg(ctx, "ERROR", "ERROR IN CODE(Get_UnitOfItem_ByUnitFactor)(Products): "+ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_UnitOfItem_ByUnitFactor)(Products): "+ex.toString());
			ex.printStackTrace();			
		}return cUnitOfItem;
	}
	
	/**
	 * Builds class picker data: two sentinel rows, '-2' as the prompt and '-1' as all, plus every
	 * Class used by at least one Item. UNION also removes duplicate rows. Sorting by ClassName
	 * puts '--Select Class--' before '-All Class-', because '-' sorts below 'A', and both ahead of
	 * names that start with a letter or digit.
	 */
	public static Cursor Select_Class_All(Context ctx) {
		Cursor cClass = null;
		try {
			
			cmdtext=" SELECT '-2' AS _id, '-2' as ClassCode, '--Select Class--' AS ClassName UNION " +
					"SELECT '-1' AS _id, '-1' as ClassCode, '-All Class-' AS ClassName UNION " +
					"SELECT ClassCode AS _id, ClassCode,ClassName FROM [Class] WHERE ClassCode IN " +
					"(SELECT DISTINCT ClassCode FROM Item) " +
					"ORDER BY ClassName";
			
			cClass = SQLiteDB.ExecuteQuery(cmdtext);			
		} catch (Exception e) {
			Function.Msg(ctx, "ERROR", "Products.Select_Class_All : "+e.toString());
			Log.e("ERROR", "Products.Select_Class_All : "+e.toString());
			e.printStackTrace();	
		}return cClass;
	}
	
	/**
	 * Category picker data with the same '-2' prompt and '-1' all sentinels. A real class code
	 * adds a ClassCode condition. Because WHERE belongs to the last SELECT of the compound, that
	 * condition restricts only the Category rows and never the sentinels, while ORDER BY sorts the
	 * whole union.
	 */
	public static Cursor Select_Category_All(Context ctx,String xClassCode) {
		xClassCode = sqlText(xClassCode);
		Cursor cCategory = null;		
		try {
			
			cmdtext=" SELECT '-2' AS _id, '-2' as CategoryCode, '--Select Category--' AS CategoryName UNION " +
					"SELECT '-1' AS _id, '-1' as CategoryCode, '-All Category-' as CategoryName UNION " +
					"SELECT CategoryCode AS _id, CategoryCode,CategoryName FROM Category WHERE CategoryCode IN " +
					"(SELECT DISTINCT CategoryCode FROM Item)";
			
			// A sentinel class code means no class filter. A null xClassCode reaches equals as
			// null and is reported through the catch block, and the method then returns null.
			if (!xClassCode.equals("-2") && !xClassCode.equals("-1"))
				cmdtext+=" AND ClassCode = '"+xClassCode+"'";
			
			cmdtext+=" ORDER BY CategoryName";
			
			cCategory = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception e) {
			Function.Msg(ctx, "ERROR", "Products.Select_Category_All : "+e.toString());
			Log.e("ERROR", "Products.Select_Category_All : "+e.toString());
			e.printStackTrace();	
		}return cCategory;
	}

	/**
	 * Unfiltered category list that includes ClassCode. The sentinels are numbers, not text, and
	 * SQLite orders numbers before text, so -2 and -1 come first when category codes are stored as
	 * text.
	 */
	public static Cursor Select_Category_All(Context ctx) {
		Cursor cCategory = null;
		try {

			cmdtext=
					" SELECT -2 AS _id, -2 as CategoryCode, '--Select Category--' AS CategoryName, '' AS ClassCode" +
							" UNION" +
							" SELECT -1 AS _id, -1 as CategoryCode, '-All Category-' as CategoryName, '' AS ClassCode" +
							" UNION" +
							" SELECT CategoryCode AS _id, CategoryCode,CategoryName,ClassCode FROM Category" +
							" ORDER BY CategoryCode,ClassCode";

			cCategory = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception e) {
			Function.Msg(ctx, "ERROR", "Products.Select_Category_All : "+e.toString());
			Log.e("ERROR", "Products.Select_Category_All : "+e.toString());
			e.printStackTrace();
		}return cCategory;
	}

	/**
	 * Returns an open cursor with at most one Category row whose CategoryCode equals the argument.
	 * Errors are only logged, and the result is then null.
	 */
	public static Cursor Get_Category_by_Class(String xClassCode) {
		Cursor cCategory = null;
		try {

			cmdtext=
					" SELECT CategoryCode AS _id, CategoryCode,CategoryName,ClassCode FROM Category" +
							" WHERE CategoryCode = '"+sqlText(xClassCode)+"' LIMIT 1";

			cCategory = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception e) {
			Log.e("ERROR", "Products.Get_Category_by_Class : "+e.toString());
			e.printStackTrace();
		}return cCategory;
	}

	/**
	 * Like Select_Class_All, but the sentinel roles are swapped: '-1' is the prompt and '-2' means
	 * all. Ordering by ClassCode puts '-1' before '-2' as text.
	 */
	public static Cursor Select_Class_Item(Context ctx) {
		Cursor cClass = null;
		try {
			
			cmdtext=" SELECT '-1' AS _id, '-1' as ClassCode, '--Select Class--' as ClassName UNION " +
					"SELECT '-2' AS _id, '-2' as ClassCode, '-All Class-' as ClassName UNION " +
					"SELECT ClassCode AS _id, ClassCode,ClassName FROM [Class] WHERE ClassCode IN " +
					"(SELECT DISTINCT ClassCode FROM Item) " +
					"ORDER BY ClassCode";			
			
			cClass = SQLiteDB.ExecuteQuery(cmdtext);			
		} catch (Exception e) {
			Function.Msg(ctx, "ERROR", "Products.Select_Class_Item : "+e.toString());
			Log.e("ERROR", "Products.Select_Class_Item : "+e.toString());			
			e.printStackTrace();	
		}return cClass;
	}

	
	/**
	 * Category counterpart of Select_Class_Item, with '-1' as the prompt and '-2' as all. Either
	 * sentinel as class skips the class condition, and the result is ordered by CategoryCode.
	 */
	public static Cursor Select_Category_Item(Context ctx,String xClassCode) {
		xClassCode = sqlText(xClassCode);
		Cursor cCategory = null;		
		try {
			
			cmdtext=" SELECT '-1' AS _id, '-1' as CategoryCode, '--Select Category--' as CategoryName UNION " +
					"SELECT '-2' AS _id, '-2' as CategoryCode, '-All Category-' as CategoryName UNION " +
					"SELECT CategoryCode AS _id, CategoryCode,CategoryName FROM Category WHERE CategoryCode IN " +
					"(SELECT DISTINCT CategoryCode FROM Item)";
			
			if (!xClassCode.equals("-2") && !xClassCode.equals("-1"))
				cmdtext+=" AND ClassCode = '"+xClassCode+"'";
			
			cmdtext+=" ORDER BY CategoryCode";
			
			cCategory = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception e) {
			Function.Msg(ctx, "ERROR", "Products.Select_Category_All : "+e.toString());
			Log.e("ERROR", "Products.Select_Category_All : "+e.toString());
			e.printStackTrace();	
		}return cCategory;
	}
	
	/**
	 * Only the '-2' all row is placed in front of the real categories. The class condition follows
	 * the same rule as in Select_Category_Item.
	 */
	public static Cursor Select_Category_Item_All(Context ctx,String xClassCode) {
		xClassCode = sqlText(xClassCode);
		Cursor cCategory = null;		
		try {
			
			cmdtext=" SELECT '-2' AS _id, '-2' as CategoryCode, '-All Category-' as CategoryName UNION " +					
					"SELECT CategoryCode AS _id, CategoryCode,CategoryName FROM Category WHERE CategoryCode IN " +
					"(SELECT DISTINCT CategoryCode FROM Item)";
			
			if (!xClassCode.equals("-2") && !xClassCode.equals("-1"))
				cmdtext+=" AND ClassCode = '"+xClassCode+"'";
			
			cmdtext+=" ORDER BY CategoryCode";
			
			cCategory = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception e) {
			Function.Msg(ctx, "ERROR", "Products.Select_Category_All : "+e.toString());
			Log.e("ERROR", "Products.Select_Category_All : "+e.toString());
			e.printStackTrace();	
		}return cCategory;
	}
	/**
	 * Lists approved items with this van's stock for a class and category picker. The stock
	 * condition sits in the ON clause, so an item without a matching StockOnVan row still appears,
	 * with OnhandQty NULL. A stock row matches when either VanNo or whid equals Sales.VanNo.
	 */
	public static Cursor Select_Product(Context ctx,String xClassCode, String xCategoryCode){
		xClassCode = sqlText(xClassCode);
		xCategoryCode = sqlText(xCategoryCode);
		Cursor cProduct = null;
		try{			
			cmdtext=" SELECT Item.ItemCode AS _id ,Item.ItemCode,Item.default_code,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase " +
					",S.OnhandQty " +
					"FROM Item LEFT OUTER JOIN StockOnVan S ON Item.ItemCode = S.ItemCode AND (S.VanNo = '"+Sales.VanNo+"' OR S.whid = '"+Sales.VanNo+"') " +
					"WHERE Item.Approved = 1";
			

			// Class '-2' filters by category unless the category is '-2' or '-1'. Class '' filters
			// by category unless it is '-1', so '-2' becomes a literal filter. Any other class,
			// '-1' included, filters by class and, unless the category is '-2', also by the
			// category value as given. Example: class 'A1' with category '-2' adds only AND
			// Item.ClassCode = 'A1'.
			if ("-2".equals(xClassCode)){
				if (!"-2".equals(xCategoryCode) && !"-1".equals(xCategoryCode))
					cmdtext+=" AND Item.CategoryCode = '"+xCategoryCode+"'";
			}else if ("".equals(xClassCode)){
				if (!"-1".equals(xCategoryCode))
					cmdtext+=" AND Item.CategoryCode = '"+xCategoryCode+"'";				
			}else{
				if ("-2".equals(xCategoryCode))
					cmdtext+=" AND Item.ClassCode = '"+xClassCode+"'";
				else if ("-1".equals(xCategoryCode))
					cmdtext+=" AND Item.ClassCode = '"+xClassCode+"' AND Item.CategoryCode = '"+xCategoryCode+"'";
				else
					cmdtext+=" AND Item.ClassCode = '"+xClassCode+"' AND Item.CategoryCode = '"+xCategoryCode+"'";
			}
			// ORDER BY is appended after all filters so it stays the final clause.
			cmdtext+= " ORDER BY Item.ItemCode";
			cProduct = SQLiteDB.ExecuteQuery(cmdtext);
		}catch(Exception e){
			Function.Msg(ctx, "ERROR", "Products.Select_Product : "+e.toString());
			Log.e("ERROR", "Products.Select_Product : "+e.toString());
			e.printStackTrace();
		}return cProduct;
		
	}
	
	/**
	 * Category-only variant of Select_Product, where '-2' and '-1' both mean no category filter.
	 * The van stock join works the same way as in Select_Product.
	 */
	public static Cursor Select_Product_by_Category(Context ctx,String xCategoryCode){
		Cursor cProduct = null;
		try{			
			cmdtext=" SELECT Item.ItemCode AS _id ,Item.ItemCode,Item.default_code,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase " +
					",S.OnhandQty " +
					"FROM Item LEFT JOIN StockOnVan S ON Item.ItemCode = S.ItemCode " +
					"AND (S.VanNo = '"+Sales.VanNo+"' OR S.whid = '"+Sales.VanNo+"') " +
					"WHERE Item.Approved = 1";
			
			if (!"-2".equals(xCategoryCode) && !"-1".equals(xCategoryCode))
				cmdtext +=" AND Item.CategoryCode = '"+sqlText(xCategoryCode)+"'";
				
			cmdtext += " ORDER BY Item.ItemCode";
			
			cProduct = SQLiteDB.ExecuteQuery(cmdtext);			
		}catch(Exception e){
			Function.Msg(ctx, "ERROR", "Products.Select_Product_by_Category : "+e.toString());
			Log.e("ERROR", "Products.Select_Product_by_Category : "+e.toString());
			e.printStackTrace();
		}return cProduct;
		
	}
	
	/**
	 * Van-sale product list limited to non-cancelled, approved items with positive stock in this
	 * van. S.OnhandQty > 0 in WHERE drops items with no stock row, because NULL fails the
	 * comparison. Class and category filtering follows the same rules as Select_Product, and an
	 * optional text search follows.
	 */
	public static Cursor Select_Product_VS(Context ctx,String ByClass, String ByCategory,String xItemCode){
		ByClass = sqlText(ByClass);
		ByCategory = sqlText(ByCategory);
		xItemCode = sqlText(xItemCode);
		Cursor cProduct = null;
		try{
			cmdtext= "SELECT Item.ItemCode as _id,Item.ItemCode,Item.ItemDesc,Item.default_code " +
					",S.OnhandQty,S.DamageQty " +
					"FROM Item LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) AND (S.VanNo = '"+Sales.VanNo+"' OR S.whid = '"+Sales.VanNo+"') " +
					"WHERE (Item.IsCancel = 0 OR Item.IsCancel = '') AND (S.OnhandQty > 0  AND S.OnhandQty <>'')";
					cmdtext+=" AND Item.Approved = 1";
			if ("-2".equals(ByClass)){
				if (!"-2".equals(ByCategory) && !"-1".equals(ByCategory))
					cmdtext+=" AND Item.CategoryCode = '"+ByCategory+"'";
			}else if ("".equals(ByClass)){
				if (!"-1".equals(ByCategory))
					cmdtext+=" AND Item.CategoryCode = '"+ByCategory+"'";				
			}else{				
				if ("-2".equals(ByCategory))
					cmdtext+=" AND Item.ClassCode = '"+ByClass+"'";								
				else if ("-1".equals(ByCategory))
					cmdtext+=" AND Item.ClassCode = '"+ByClass+"' AND Item.CategoryCode = '"+ByCategory+"'";
				else
					cmdtext+=" AND Item.ClassCode = '"+ByClass+"' AND Item.CategoryCode = '"+ByCategory+"'";
			}
			
			// A non-empty term must appear anywhere in ItemCode, ItemDesc or default_code. For
			// example, 'cola' matches a description containing 'Cola', since SQLite's LIKE ignores
			// ASCII case. A null term reaches length() and is reported through the catch block.
			if (xItemCode.length()>0)
				cmdtext+=" AND (Item.ItemCode Like('%"+xItemCode+"%') OR Item.ItemDesc Like('%"+xItemCode+"%') OR Item.default_code Like('%"+xItemCode+"%'))";
			
			cmdtext+=" ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
			// Logs the full SQL under tag BB before running it.
			Log.d("BB","Select_Product_VS : " + cmdtext);
			cProduct = SQLiteDB.ExecuteQuery(cmdtext);
		}catch(Exception ex){
			Function.Msg(ctx, "ERROR", "Products.Select_Product_VS : "+ex.toString());
			Log.e("ERROR", "Products.Select_Product_VS : "+ex.toString());
			ex.printStackTrace();
		}return cProduct;
	}

	/**
	 * Applies the same stock, cancellation and approval rules as Select_Product_VS with the text
	 * search, but no class or category filter.
	 */
	public static Cursor Select_Product_VS_Search(Context ctx,String ByClass, String ByCategory,String xItemCode){
		xItemCode = sqlText(xItemCode);
		Cursor cProduct = null;
		try{
			cmdtext= "SELECT Item.ItemCode as _id,Item.ItemCode,Item.ItemDesc,Item.default_code " +
					",S.OnhandQty " +
					"FROM Item LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) AND (S.VanNo = '"+Sales.VanNo+"' OR S.whid = '"+Sales.VanNo+"') " +
					"WHERE (Item.IsCancel = 0 OR Item.IsCancel = '') AND (S.OnhandQty > 0  AND S.OnhandQty <>'')";
			cmdtext+=" AND Item.Approved = 1";

			if (xItemCode.length()>0)
				cmdtext+=" AND (Item.ItemCode Like('%"+xItemCode+"%') OR Item.ItemDesc Like('%"+xItemCode+"%') OR Item.default_code Like('%"+xItemCode+"%'))";

			cmdtext+=" ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
			Log.d("BB","Select_Product_VS_Search : " + cmdtext);
			cProduct = SQLiteDB.ExecuteQuery(cmdtext);
		}catch(Exception ex){
			Function.Msg(ctx, "ERROR", "Products.Select_Product_VS_Search : "+ex.toString());
			Log.e("ERROR", "Products.Select_Product_VS_Search : "+ex.toString());
			ex.printStackTrace();
		}return cProduct;
	}
	
	/**
	 * Van-sale list without a text search, where iIsFree adds Factor10 = 1. Stock and
	 * class/category rules are the same as in the four-argument Select_Product_VS.
	 */
	public static Cursor Select_Product_VS(Context ctx,String ByClass, String ByCategory,
			Boolean iIsCase,Boolean iIsBottle,Boolean iIsFree){
		ByClass = sqlText(ByClass);
		ByCategory = sqlText(ByCategory);
		Cursor cProduct = null;
		try{
			cmdtext= "SELECT Item.ItemCode as _id,Item.ItemCode,Item.ItemDesc " +
					",Item.default_code " +
					",S.OnhandQty " +
					"FROM Item LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) AND (S.VanNo = '"+Sales.VanNo+"' OR S.whid = '"+Sales.VanNo+"') " +
					"WHERE (Item.IsCancel = 0 OR Item.IsCancel = '') AND (S.OnhandQty > 0  AND S.OnhandQty <>'')";
					cmdtext+=" AND Item.Approved = 1";
			if (iIsFree){
				cmdtext+=" AND Item.Factor10 = 1";
			}
			
			if ("-2".equals(ByClass)){
				if (!"-2".equals(ByCategory) && !"-1".equals(ByCategory))
					cmdtext+=" AND Item.CategoryCode = '"+ByCategory+"'";
			}else if ("".equals(ByClass)){
				if (!"-1".equals(ByCategory))
					cmdtext+=" AND Item.CategoryCode = '"+ByCategory+"'";				
			}else{				
				if ("-2".equals(ByCategory))
					cmdtext+=" AND Item.ClassCode = '"+ByClass+"'";								
				else if ("-1".equals(ByCategory))
					cmdtext+=" AND Item.ClassCode = '"+ByClass+"' AND Item.CategoryCode = '"+ByCategory+"'";
				else
					cmdtext+=" AND Item.ClassCode = '"+ByClass+"' AND Item.CategoryCode = '"+ByCategory+"'";
			}

			cmdtext+=" ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
			Log.d("BB","Select_Product_VS : " + cmdtext);
			cProduct = SQLiteDB.ExecuteQuery(cmdtext);
		}catch(Exception ex){
			Function.Msg(ctx, "ERROR", "Products.Select_Product_VS : "+ex.toString());
			Log.e("ERROR", "Products.Select_Product_VS : "+ex.toString());
			ex.printStackTrace();
		}return cProduct;
	}
	
	/**
	 * Product list for the warehouse Sales.WhsCode rather than the van. No stock condition is
	 * applied, so items with zero, negative or missing stock are listed too, with OnhandQty NULL
	 * when no stock row joins.
	 */
	public static Cursor Select_Product_OB(Context ctx,String ByClass, String ByCategory,
			Boolean iIsCase,Boolean iIsBottle,Boolean iIsFree){
		ByClass = sqlText(ByClass);
		ByCategory = sqlText(ByCategory);
		Cursor cProduct = null;
		try{			
			// The ORDER BY clause is kept apart and appended only after the optional filters.
			String orderby = " ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
			cmdtext=" SELECT Item.ItemCode as _id,Item.ItemCode,Item.ItemDesc " +
					",Item.default_code " +
					",S.OnhandQty " +
					"FROM Item LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) AND (S.VanNo = '"+Sales.WhsCode+"' OR S.whid = '"+Sales.WhsCode+"') " +
					"WHERE (Item.IsCancel = 0 OR Item.IsCancel = '')";
				cmdtext+=" AND Item.Approved = 1";
					
			if (iIsFree){				
				cmdtext+=" AND Item.Factor10 = 1";
			}
			
			if ("-2".equals(ByClass)){
				if (!"-2".equals(ByCategory) && !"-1".equals(ByCategory))
					cmdtext+=" AND Item.CategoryCode = '"+ByCategory+"'";
			}else if ("".equals(ByClass)){
				if (!"-1".equals(ByCategory))
					cmdtext+=" AND Item.CategoryCode = '"+ByCategory+"'";				
			}else{				
				if ("-2".equals(ByCategory))
					cmdtext+=" AND Item.ClassCode = '"+ByClass+"'";								
				else if ("-1".equals(ByCategory))
					cmdtext+=" AND Item.ClassCode = '"+ByClass+"' AND Item.CategoryCode = '"+ByCategory+"'";
				else
					cmdtext+=" AND Item.ClassCode = '"+ByClass+"' AND Item.CategoryCode = '"+ByCategory+"'";
			}
			cmdtext+=orderby;
			Log.d("BB","Select_Product_OB : " + cmdtext);
			cProduct = SQLiteDB.ExecuteQuery(cmdtext);
		}catch(Exception ex){
			Function.Msg(ctx, "ERROR", "Products.Select_Product_OB : "+ex.toString());
			Log.e("ERROR", "Products.Select_Product_OB : "+ex.toString());
			ex.printStackTrace();
		}return cProduct;
	}
	
	/**
	 * Search variant for the van. Its stock join matches S.VanNo only, not whid, and the
	 * positive-stock condition applies. An empty iItemL gives the pattern '%%', which matches any
	 * non-NULL value.
	 */
	public static Cursor Select_Product_VS_Search(Context ctx, String ByClass, String ByCategory, 
			Boolean iIsCase, Boolean iIsBottle, Boolean iIsFree, String iItemL){
		Cursor cProduct = null;
		try{
			cmdtext= "SELECT Item.ItemCode AS _id, Item.ItemCode,Item.ItemDesc " +
					",Item.default_code " +
					",S.OnhandQty " +
					"FROM Item LEFT JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) AND S.VanNo = '"+Sales.VanNo+"' " +
					"WHERE (Item.IsCancel = 0 OR Item.IsCancel = '') AND (S.OnhandQty > 0  AND S.OnhandQty <>'')";
			if (iIsFree){
				cmdtext+=" AND Item.Factor10 = 1";
			}
			// Approval and the search pattern are appended after the free-item condition, with
			// sqlText applied to each of the three pattern copies.
			cmdtext+=" AND Item.Approved = 1 AND (Item.ItemCode Like('%"+sqlText(iItemL)+"%') OR Item.ItemDesc Like('%"+sqlText(iItemL)+"%') OR Item.default_code Like('%"+sqlText(iItemL)+"%')) " +
					"ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
			cProduct = SQLiteDB.ExecuteQuery(cmdtext);
		}catch(Exception ex){
			Function.Msg(ctx, "ERROR", "Products.Select_Product_VS_Search : "+ex.toString());
			Log.e("ERROR", "Products.Select_Product_VS_Search : "+ex.toString());
			ex.printStackTrace();
		}return cProduct;
	}
	
	/**
	 * Warehouse counterpart of the search. It joins stock on S.VanNo = Sales.WhsCode only and
	 * lists items regardless of stock.
	 */
	public static Cursor Select_Product_OB_Search(Context ctx, String ByClass, String ByCategory, 
			Boolean iIsCase, Boolean iIsBottle, Boolean iIsFree, String iItemL){
		Cursor cProduct = null;
		try{
			String orderby = " ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
			cmdtext= " SELECT Item.ItemCode AS _id, Item.ItemCode,Item.ItemDesc " +
					",Item.default_code " +
					",S.OnhandQty " +
					"FROM Item LEFT JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) AND S.VanNo = '"+Sales.WhsCode+"' " +
					"WHERE (Item.IsCancel = 0 OR Item.IsCancel = '')";
			
			if (iIsFree){				
				cmdtext+=" AND Item.Factor10 = 1";
			}
			
			cmdtext+=" AND Item.Approved = 1 AND (Item.ItemCode Like('%"+sqlText(iItemL)+"%') OR Item.ItemDesc Like('%"+sqlText(iItemL)+"%') OR Item.default_code Like('%"+sqlText(iItemL)+"%'))";
					
			cmdtext+=orderby;
			
			cProduct = SQLiteDB.ExecuteQuery(cmdtext);
		}catch(Exception ex){
			Function.Msg(ctx, "ERROR", "Products.Select_Product_OB_Search : "+ex.toString());
			Log.e("ERROR", "Products.Select_Product_OB_Search : "+ex.toString());
			ex.printStackTrace();
		}return cProduct;
	}
	
	/**
	 * Substring search over ItemCode, default_code and ItemDesc for approved items, cancelled ones
	 * included. Stock is joined for the current VanNo only.
	 */
	public static Cursor Select_Product_ByItemCode(Context ctx,String xItemCode){
		Cursor cProduct = null;
		try{
			cmdtext=" SELECT Item.ItemCode AS _id ,Item.ItemCode,Item.default_code,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase " +
					",S.OnhandQty " +					
					"FROM Item LEFT OUTER JOIN StockOnVan S ON Item.ItemCode = S.ItemCode AND S.VanNo = '"+Sales.VanNo+"' " +
					"WHERE Item.Approved = 1 AND ( Item.ItemCode LIKE '%"+sqlText(xItemCode)+"%' OR Item.default_code LIKE '%"+sqlText(xItemCode)+"%' OR Item.ItemDesc LIKE '%"+sqlText(xItemCode)+"%') " +
					"ORDER BY Item.ItemCode";
			
			cProduct = SQLiteDB.ExecuteQuery(cmdtext);			
		}catch(Exception e){
			Function.Msg(ctx, "ERROR", "Products.Select_Product : "+e.toString());
			Log.e("ERROR", "Products.Select_Product : "+e.toString());
			e.printStackTrace();
		}return cProduct;
		
	}
	
	/**
	 * Finds approved items with IsCancel = 0 that have a unit row with exactly this barcode.
	 * UnitOfItem is joined here on the item's own right-trimmed ItemCode, and the stock join has
	 * no van condition, so an item with stock rows for several vans appears once per stock row.
	 */
	public static Cursor Select_Product_ByItemCode_Barcode(Context ctx,String xItemCode){
		Cursor cProduct = null;
		try{
			cmdtext=" SELECT Item.ItemCode AS _id ,Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase " +
					",S.OnhandQty,UI.Barcode " +
					"FROM Item INNER JOIN UnitOfItem UI ON RTRIM(Item.ItemCode) = RTRIM(UI.ItemCode) " +
					"LEFT OUTER JOIN StockOnVan S ON Item.ItemCode = S.ItemCode " +
					"WHERE Item.IsCancel = 0 AND Item.Approved = 1 AND UI.Barcode ='"+sqlText(xItemCode)+"' ORDER BY Item.ItemCode";
			
			cProduct = SQLiteDB.ExecuteQuery(cmdtext);			
		}catch(Exception e){
			Function.Msg(ctx, "ERROR", "Products.Select_Product : "+e.toString());
			Log.e("ERROR", "Products.Select_Product : "+e.toString());
			e.printStackTrace();
		}return cProduct;
		
	}
	
	/**
	 * Loads one unit of an item with plain prices and UOM_Factor = 1/UnitFactor. If UnitFactor is
	 * stored as an integer, SQLite divides as integers, so a factor of 24 gives 0, while 24.0
	 * gives about 0.0417. A factor of 0 gives NULL. On no row the unit fields are reset to "" and
	 * 0.0, and UOM_Factor keeps its earlier value.
	 */
	public static void Get_UnitOfItem(Context ctx, String ItemCode, String UnitCode) {		
		try {			
			cmdtext =" SELECT UI.UnitCode,UI.UnitFactor,UI.UnitPrice,UI.UnitCost ,(1/UI.UnitFactor) as UOM_Factor " +
					",Unit.UnitName " +
					"FROM UnitOfItem UI " +
					"INNER JOIN Unit ON UI.UnitCode = Unit.UnitCode " +
					"INNER JOIN Item ON UI.ItemCode = Item.template_id " +
					"WHERE RTRIM(Item.ItemCode) = '"+sqlText(ItemCode)+"' " +
					"AND UI.UnitCode = '"+sqlText(UnitCode)+"'";
			
			Cursor cUnitOfItem = SQLiteDB.ExecuteQuery(cmdtext);
			cUnitOfItem.moveToFirst();
			
			if(cUnitOfItem.getCount() > 0){	
				if(cUnitOfItem.moveToFirst()){						
					UnitOfItem.IsRecord 	= true;
					UnitOfItem.ItemCode 	= ItemCode;
					UnitOfItem.UnitCode 	= UnitCode;					
					UnitOfItem.UnitName 	= cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitName"));
					UnitOfItem.UnitFactor 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitFactor"));
					UnitOfItem.UnitPrice 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitPrice"));
					UnitOfItem.UnitCost 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitCost"));
					UnitOfItem.UOM_Factor 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UOM_Factor"));					
				}
			}
			else{
				UnitOfItem.IsRecord 	= false;
				UnitOfItem.ItemCode 	= ItemCode;
				UnitOfItem.UnitCode		= UnitCode;
				UnitOfItem.UnitName 	= "";
				UnitOfItem.UnitFactor 	= 0.0;
				UnitOfItem.UnitPrice 	= 0.0;
				UnitOfItem.UnitCost 	= 0.0;			
			}			
		} catch (Exception e) {
			Function.Msg(ctx, "ERROR", "Products.Get_UnitOfItem : "+e.toString());
			Log.e("ERROR", "Products.Get_UnitOfItem : "+e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Combines the unit lookup of Get_UnitOfItem with the price-list fallback of the four-argument
	 * Get_UnitOfItem, and also fills UOM_Factor. On no row every value is reset: UOM_Factor to 1.0
	 * and the prices to 0.0.
	 */
	public static void Get_UnitOfItem_PriceList(Context ctx, String xPriceListNo, String xItemCode, String xUnitCode) {		
		try {			
			cmdtext=" SELECT UI.ItemCode,UI.UnitCode,UI.UnitFactor,UI.UnitPrice,UI.UnitCost " +
					",ifnull(PL.UnitPrice,UI.UnitPrice) AS PriceList " +
					",ifnull(PL.UnitPrice,UI.UnitCost) AS PriceListCost " +
					",(1/UI.UnitFactor) as UOM_Factor " +
					",Unit.UnitName " +
					"FROM UnitOfItem UI " +					
					"INNER JOIN Unit ON RTRIM(UI.UnitCode) = RTRIM(Unit.UnitCode) " +
					"INNER JOIN Item ON UI.ItemCode = Item.template_id " +
					"LEFT JOIN GroupPriceList PL ON RTRIM(UI.ItemCode) = RTRIM(PL.ItemCode) AND RTRIM(UI.UnitCode) = RTRIM(PL.UnitCode) " +
					"AND PL.PriceListNo = (select distinct PriceListNo from GroupPrice where PriceListDesc = '"+sqlText(xPriceListNo)+"') " +
					"WHERE RTRIM(Item.ItemCode) = '"+sqlText(xItemCode)+"' " +
					"AND RTRIM(UI.UnitCode) = '"+sqlText(xUnitCode)+"'";
			
			Cursor cUnitOfItem = SQLiteDB.ExecuteQuery(cmdtext);
			
			if(cUnitOfItem.getCount() > 0){	
				if(cUnitOfItem.moveToFirst()){						
					UnitOfItem.IsRecord 	= true;
					UnitOfItem.ItemCode 	= xItemCode;
					UnitOfItem.UnitCode 	= xUnitCode;
					UnitOfItem.UnitName 	= cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitName"));
					UnitOfItem.UnitFactor 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitFactor"));
					UnitOfItem.UnitPrice 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitPrice"));
					UnitOfItem.UnitCost 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitCost"));
					UnitOfItem.PriceList 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("PriceList"));
					UnitOfItem.PriceListCost 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("PriceListCost"));
					UnitOfItem.UOM_Factor 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UOM_Factor"));					
				}
			}
			else{
				UnitOfItem.IsRecord 	= false;
				UnitOfItem.ItemCode 	= xItemCode;
				UnitOfItem.UnitCode		= xUnitCode;
				UnitOfItem.UnitName 	= "";
				UnitOfItem.UnitFactor 	= 0.0;
				UnitOfItem.UnitPrice 	= 0.0;
				UnitOfItem.UnitCost 	= 0.0;
				UnitOfItem.PriceList 	= 0.0;
				UnitOfItem.PriceListCost 	= 0.0;
				UnitOfItem.UOM_Factor 	= 1.0;
			}			
		} catch (Exception e) {
			Function.Msg(ctx, "ERROR", "Products.Get_UnitOfItem_PriceList : "+e.toString());
			Log.e("ERROR", "Products.Get_UnitOfItem_PriceList : "+e.toString());				
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the first item code, in class, category and item order, whose unit barcode equals
	 * the argument and that passes the flag filters. It returns "" when nothing matches or the
	 * query fails.
	 */
	public static String Get_ItemCode_by_Barcode(Context ctx,String xItemCode, Boolean xHasStock,Boolean xIsCase, Boolean xIsBottle,Boolean xIsFree){
		xItemCode = sqlText(xItemCode);
		Cursor cItem = null;
		String iItemCode = "";
		try{			
			cmdtext=" SELECT Item.ItemCode " +
					"FROM Item " +
					"INNER JOIN UnitOfItem UI ON RTRIM(Item.ItemCode) = RTRIM(UI.ItemCode) " +
					"LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) " +
					"WHERE Item.IsCancel = 0";
			
			// With xHasStock, only joined stock rows with a positive, non-empty OnhandQty count,
			// so items without a stock row drop out.
			if (xHasStock){
				cmdtext+=" AND (S.OnhandQty > 0  AND S.OnhandQty <>'')";
			}
			
			// IsCase is filtered in every case: 1 for xIsCase, 0 otherwise.
			if (xIsCase)
				cmdtext+=" AND Item.IsCase = 1";
			else
				cmdtext+=" AND Item.IsCase = 0";
			
			// The two '<>' conditions are joined with AND, so without xIsBottle an item is
			// excluded when either code equals '999'.
			if (xIsBottle)
				cmdtext+=" AND Item.ClassCode = '999' AND Item.CategoryCode = '999'";
			else
				cmdtext+=" AND Item.ClassCode <> '999' AND Item.CategoryCode <> '999'";
			
			if (xIsFree)
				cmdtext+=" AND Item.Factor10 = 1";			
							
			// The barcode match and ordering come last. Only the first row is read below, so when
			// several items match, the lowest class, category and item code wins.
			cmdtext+=" AND Item.Approved = 1 AND UI.Barcode = '"+xItemCode+"' ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";			
			
			cItem = SQLiteDB.ExecuteQuery(cmdtext);
			
			if (cItem.getCount() > 0){
				if(cItem.moveToFirst()){				
					iItemCode = cItem.getString(cItem.getColumnIndex("ItemCode"));
				}				
			}else{
				iItemCode = "";
			}				
		}catch(Exception e){
			iItemCode = "";
			Function.Msg(ctx, "ERROR", "ERROR : Products.Get_ItemCode_by_Barcode : "+e.toString());
			Log.e("BB", "ERROR : Products.Get_ItemCode_by_Barcode : "+e.toString());
			e.printStackTrace();			
		}finally{
			if (cItem!=null) {
				cItem.close();
			}
		}
		return iItemCode;
	}	
	
	/**
	 * Returns the description of the first item with exactly this code, or "" if there is none.
	 * Errors are only logged.
	 */
	public static String Get_ItemDesc(Context ctx, String xItemCode){
		String ItemDesc = "";
		try{
			cmdtext = "SELECT ItemDesc FROM Item WHERE ItemCode = '"+sqlText(xItemCode)+"'";
			Cursor c = SQLiteDB.ExecuteQuery(cmdtext);
			if(c.getCount() > 0){
				 if(c.moveToFirst()){
					 ItemDesc = c.getString(c.getColumnIndex("ItemDesc"));
				 }
			}
		}catch(Exception e){
			Log.e("ERROR", "ERROR : Products.Get_ItemDesc : "+e.getMessage());
			e.printStackTrace();
		}return ItemDesc;	
	}	
	
	/**
	 * Chooses the item's status '2' unit with the largest factor and stores it in the UnitOfItem
	 * statics. UnitPrice and UnitCost come from the price list when a list row exists. The
	 * returned unitofitem is null on every path, so results are read from the statics.
	 * UnitOfItem.ItemCode is set from Products.ItemCode, the outer field left by the last product
	 * lookup, not from xItemCode.
	 */
	public static UnitOfItem Get_UnitOfItem_Default(Context ctx,String xPriceListNo, String xItemCode) {
		UnitOfItem unitofitem = null;		
		try {			
			// Example: status '2' units with factors 12 and 1 pick 12. If a list row prices that
			// unit at 50, both UnitPrice and UnitCost become 50, because both ifnull calls prefer
			// PL.UnitPrice.
			cmdtext=" SELECT UI.ItemCode,UI.UnitCode,UI.UnitFactor,UI.UnitStatus " +
					",ifnull(PL.UnitPrice,UI.UnitPrice) AS UnitPrice " +
					",ifnull(PL.UnitPrice,UI.UnitCost) AS UnitCost " +
					",(1/UI.UnitFactor) as UOM_Factor " +
					",Unit.UnitName " +
					"FROM UnitOfItem UI " +					
					"INNER JOIN Unit ON RTRIM(UI.UnitCode) = RTRIM(Unit.UnitCode) " +
					"INNER JOIN Item ON UI.ItemCode = Item.template_id " +					
					"LEFT JOIN GroupPriceList PL ON RTRIM(UI.ItemCode) = RTRIM(PL.ItemCode) AND RTRIM(UI.UnitCode) = RTRIM(PL.UnitCode) " +
					"AND PL.PriceListNo = (select distinct PriceListNo from GroupPrice where PriceListDesc = '"+sqlText(xPriceListNo)+"') " +
					"WHERE RTRIM(Item.ItemCode) = '"+sqlText(xItemCode)+"' " +
					"AND RTRIM(UI.UnitStatus) IN ('2') ORDER BY UI.UnitFactor DESC LIMIT 1";
					
			Cursor cUnitOfItem = SQLiteDB.ExecuteQuery(cmdtext);			
			if(cUnitOfItem.getCount() > 0){	
				if(cUnitOfItem.moveToFirst()){						
					UnitOfItem.IsRecord 	= true;
					UnitOfItem.ItemCode 	= ItemCode;
					UnitOfItem.UnitCode 	= cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitCode"));
					UnitOfItem.UnitName 	= cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitName"));
					UnitOfItem.UnitFactor 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitFactor"));
					UnitOfItem.UnitPrice 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitPrice"));
					UnitOfItem.UnitCost 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitCost"));
					UnitOfItem.UnitStatus	= cUnitOfItem.getShort(cUnitOfItem.getColumnIndex("UnitStatus"));
					UnitOfItem.UOM_Factor 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UOM_Factor"));					
				}
			}
			else{
				UnitOfItem.IsRecord 	= false;
				UnitOfItem.ItemCode 	= ItemCode;				
			}			
		} catch (Exception e) {
			RBS.MessageBox(ctx, "ERROR", "Products.Get_UnitOfItem_Default : "+e.toString());
			Log.e("ERROR", "Products.Get_UnitOfItem_Default : "+e.toString());				
			e.printStackTrace();
		}return unitofitem;
	}

	/**
	 * Like Get_UnitOfItem_Default, but it chooses the largest unit whose UnitFactor is at most
	 * xQty, regardless of status. For example, factors 24, 6 and 1 with xQty 10 pick 6. It also
	 * returns null and takes ItemCode from the outer field.
	 */
	public static UnitOfItem Get_UnitOfItem_byFactor(Context ctx,String xPriceListNo, String xItemCode,Integer xQty) {
		UnitOfItem unitofitem = null;
		try {			
			cmdtext=" SELECT UI.UnitCode,UI.UnitFactor,UI.UnitStatus " +
					",ifnull(PL.UnitPrice,UI.UnitPrice) AS UnitPrice " +
					",ifnull(PL.UnitPrice,UI.UnitCost) AS UnitCost " +
					",(1/UI.UnitFactor) as UOM_Factor " +
					",Unit.UnitName " +
					"FROM UnitOfItem UI " +
					"INNER JOIN Unit ON RTRIM(UI.UnitCode) = RTRIM(Unit.UnitCode) " +
					"INNER JOIN Item ON UI.ItemCode = Item.template_id " +
					"LEFT JOIN GroupPriceList PL ON RTRIM(UI.ItemCode) = RTRIM(PL.ItemCode) AND RTRIM(UI.UnitCode) = RTRIM(PL.UnitCode) " +
					"AND PL.PriceListNo = (select distinct PriceListNo from GroupPrice where PriceListDesc = '"+sqlText(xPriceListNo)+"') " +
					"WHERE RTRIM(Item.ItemCode) = '"+sqlText(xItemCode)+"' " +
					"AND UI.UnitFactor <= "+xQty+" ORDER BY UI.UnitFactor DESC LIMIT 1";
			
			Cursor cUnitOfItem = SQLiteDB.ExecuteQuery(cmdtext);			
			if(cUnitOfItem.getCount() > 0){	
				if(cUnitOfItem.moveToFirst()){						
					UnitOfItem.IsRecord 	= true;
					UnitOfItem.ItemCode 	= ItemCode;
					UnitOfItem.UnitCode 	= cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitCode"));
					UnitOfItem.UnitName 	= cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitName"));
					UnitOfItem.UnitFactor 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitFactor"));
					UnitOfItem.UnitPrice 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitPrice"));
					UnitOfItem.UnitCost 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitCost"));
					UnitOfItem.UnitStatus	= cUnitOfItem.getShort(cUnitOfItem.getColumnIndex("UnitStatus"));
					UnitOfItem.UOM_Factor 	= cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UOM_Factor"));					
				}
			}
			else{
				UnitOfItem.IsRecord 	= false;
				UnitOfItem.ItemCode 	= ItemCode;				
			}			
		} catch (Exception e) {
			RBS.MessageBox(ctx, "ERROR", "Products.Get_UnitOfItem_Default : "+e.toString());
			Log.e("ERROR", "Products.Get_UnitOfItem_Default : "+e.toString());				
			e.printStackTrace();
		}return unitofitem;
	}
	
	/**
	 * Returns the UnitFactor of the given unit of an item, matched through the item's template_id.
	 * It returns 0.0 when no unit matches or on error. DISTINCT collapses equal factors, and if
	 * different factors remain, the first row returned is used.
	 */
	public static Double Get_UnitFactor(Context ctx,String iItemCode, String xUnitCode) {		
		Cursor cDefault = null;
		Double iUnitFactor = 0.0;		
		try {
			cmdtext = " SELECT DISTINCT UI.UnitFactor FROM UnitOfItem UI " + 				  
  					  "INNER JOIN Item ON UI.ItemCode = Item.template_id WHERE Item.ItemCode ='"+sqlText(iItemCode)+"' AND UI.UnitCode = '"+sqlText(xUnitCode)+"'";
			
			cDefault = SQLiteDB.ExecuteQuery(cmdtext);
			
			if (cDefault.getCount() > 0) {				
				if (cDefault.moveToFirst()) {					
					iUnitFactor= cDefault.getDouble(cDefault.getColumnIndex("UnitFactor"));
				}
			}
						
		} catch (Exception e) {
			Function.Msg(ctx, "ERROR", "(Products.Get_UnitFactor_Default): "+e.toString());
			Log.e("ERROR", "(Products.Get_UnitFactor_Default): "+e.toString());
			e.printStackTrace();	
		}finally{
			if (cDefault!=null) {
				cDefault.close();
			}
		}
		return iUnitFactor;		
	}
	
	/**
	 * Same as Get_UnitFactor, but for the unit whose UnitStatus is '2'. With several such units
	 * the first returned row wins, since no ORDER BY is given.
	 */
	public static Double Get_UnitFactor_Default(Context ctx,String iItemCode) {		
		Cursor cDefault = null;
		Double iUnitFactor = 0.0;		
		try {			
			cmdtext = " SELECT DISTINCT UI.UnitFactor FROM UnitOfItem UI " + 				  
  					  "INNER JOIN Item ON UI.ItemCode = Item.template_id WHERE Item.ItemCode ='"+sqlText(iItemCode)+"' AND UI.UnitStatus = '2'";
			
			cDefault = SQLiteDB.ExecuteQuery(cmdtext);
			
			if (cDefault.getCount() > 0) {				
				if (cDefault.moveToFirst()) {					
					iUnitFactor= cDefault.getDouble(cDefault.getColumnIndex("UnitFactor"));
				}
			}
						
		} catch (Exception e) {
			Function.Msg(ctx, "ERROR", "(Products.Get_UnitFactor_Default): "+e.toString());
			Log.e("ERROR", "(Products.Get_UnitFactor_Default): "+e.toString());
			e.printStackTrace();	
		}finally{
			if (cDefault!=null) {
				cDefault.close();
			}
		}
		return iUnitFactor;		
	}
	
	/**
	 * Cursor of an item's status '2' units, largest factor first. Unlike the other unit lists, it
	 * matches UI.ItemCode directly against xItemCode instead of going through Item.template_id,
	 * and it matches the price list by number rather than by description.
	 */
	public static Cursor Select_UnitOfItem_Default(Context ctx,String xPriceListNo, String xItemCode) {
		Cursor cUnit = null;
		try {			
			cmdtext=" SELECT UI.UnitCode as '_id',UI.ItemCode,UI.UnitCode,UI.UnitFactor " +					
					",Unit.UnitName " +
					"FROM UnitOfItem UI " +					
					"INNER JOIN Unit ON RTRIM(UI.UnitCode) = RTRIM(Unit.UnitCode) " +					
					"LEFT OUTER JOIN GroupPriceList PL ON RTRIM(UI.ItemCode) = RTRIM(PL.ItemCode) AND RTRIM(UI.UnitCode) = RTRIM(PL.UnitCode) " +					
					"AND RTRIM(PL.PriceListNo) = '"+sqlText(xPriceListNo)+"' " +
					"WHERE RTRIM(UI.ItemCode) = '"+sqlText(xItemCode)+"' AND RTRIM(UI.UnitStatus) IN('2') " +
					"ORDER BY UI.ItemCode,UI.UnitFactor DESC,UI.UnitCode";
					
			cUnit = SQLiteDB.ExecuteQuery(cmdtext);			
		} catch (Exception ex) {
			Function.Msg(ctx, "ERROR", "Products.Select_UnitOfItem_Default : "+ex.toString());
			Log.e("ERROR", "Products.Select_UnitOfItem_Default : "+ex.toString());
			ex.printStackTrace();  
		}return cUnit;
	}
	
	/**
	 * Cursor of status '1' or '2' units whose UOM_Factor, 1/UnitFactor, is at most xQty, largest
	 * UOM_Factor first, with the list price or UI.UnitPrice as UnitPrice. SQLite lets WHERE and
	 * ORDER BY refer to the UOM_Factor result alias. Example with real factors: UnitFactor 0.25
	 * gives UOM_Factor 4, which passes for xQty 5 but not for xQty 3.
	 */
	public static Cursor Select_UnitOfItem_byFactor(Context ctx,String xPriceListNo, String xItemCode,Integer xQty) {
		Cursor cUnit = null;
		try {			
			
			cmdtext=" SELECT UI.UnitCode as '_id',UI.ItemCode,UI.UnitCode,UI.UnitFactor,UI.UnitStatus " +
					",(1/UI.UnitFactor) as UOM_Factor " +
					",ifnull(PL.UnitPrice,UI.UnitPrice) AS UnitPrice " +
					",Unit.UnitName,Unit.uomtype " +					
					"FROM UnitOfItem UI " +
					"INNER JOIN Unit ON RTRIM(UI.UnitCode) = RTRIM(Unit.UnitCode) " +
					"INNER JOIN Item ON UI.ItemCode = Item.template_id " +					
					"LEFT JOIN GroupPriceList PL ON RTRIM(UI.ItemCode) = RTRIM(PL.ItemCode) AND RTRIM(UI.UnitCode) = RTRIM(PL.UnitCode) " +					
					"AND PL.PriceListNo = (select distinct PriceListNo from GroupPrice where PriceListDesc = '"+sqlText(xPriceListNo)+"') " +
					"WHERE RTRIM(Item.ItemCode) = '"+sqlText(xItemCode)+"' AND UOM_Factor <= "+xQty+" AND RTRIM(UI.UnitStatus) IN('1','2') " +
					"ORDER BY UI.ItemCode,UOM_Factor DESC,UI.UnitFactor DESC,UI.UnitCode";
			
			cUnit = SQLiteDB.ExecuteQuery(cmdtext);			
		} catch (Exception e) {
			RBS.MessageBox(ctx, "ERROR", "Products.Select_UnitOfItem_byFactor : "+e.toString());
			Log.e("ERROR", "Products.Select_UnitOfItem_byFactor : "+e.toString());
			e.printStackTrace();  
		}return cUnit;
	}	
	
	/**
	 * Second product holder, filled only by GetProductSKU(ctx, code). Its fields mirror the outer
	 * ones so two products can be held at once, except Tax, which shares the TAX statics with the
	 * outer class.
	 */
	public static class SKU{
		public static String ItemCode, ItemDesc, ClassCode, CategoryCode, IsCancel;
		public static String VatStatus, UnitName, TaxCode;
		public static String default_code;
		/**
		 * OnhandQtyCS and OnhandQtyPC are set only when that lookup finds no row, and then to 0.
		 */
		public static Integer PackSize, MinStock, MaxStock, DiscSeq, OnhandQty, OnhandQtyCS, OnhandQtyPC;
		public static Double Cost, Price, Factor1, Factor2, Factor3, Factor4, Factor5, Factor6, 
							 Factor7, Factor8, Factor9, Factor10, Target, Weight;
		public static Short IsCase, NoDisc, Mix;
		public static Boolean IsRecord;
		public static TAX Tax;
	}
	/**
	 * Single shared unit record written by every unit lookup above. Each lookup sets a different
	 * subset of fields, so any field a lookup does not set keeps the previous lookup's value.
	 */
	public static class UnitOfItem{
		public static String ItemCode, UnitCode, UnitName;
		public static String Barcode,CardID;
		/**
		 * Where the SQL is shown here, UOM_Factor is 1/UnitFactor. PriceList and PriceListCost are
		 * set only by the price-list lookups.
		 */
		public static Double UnitFactor, UnitPrice, UnitCost, PriceList, 
							 PriceListCost, UOM_Factor;
		public static Boolean IsRecord;
		/**
		 * Read with getShort from the UnitStatus column, while the queries here compare that
		 * column as the text '1' or '2'.
		 */
		public static Short UnitStatus;
	}	
	/**
	 * Tax attributes of the current product, kept as static fields so no instance is needed.
	 * Products.Tax and SKU.Tax both reach these same fields.
	 */
	public static class TAX{
		public static Integer id;
		public static String amount_type;
		public static String price_include;
		public static Double amount;
	}	
}
