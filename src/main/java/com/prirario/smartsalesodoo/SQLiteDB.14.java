package com.prirario.smartsalesodoo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

// Static query helpers that build SQL text for promotion steps, promotion groups, stock on van,
// items, units and discount or free-item lines, then run each query on the shared database handle.
public class SQLiteDB extends SQLiteOpenHelper {

	/**
	 * Shared handle used by every query below; each method calls rawQuery on it, so it must be
	 * opened before any query runs.
	 */
	private static SQLiteDatabase db;

	/**
	 * Turns each value into its String.valueOf text for rawQuery bind arguments; a null value
	 * becomes the text "null", not SQL NULL.
	 */
	private static String[] bindArgs(Object... values) {
		String[] result = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = String.valueOf(values[i]);
		}
		return result;
	}

	/**
	 * Reads the promotion key and BreakBy from Promotion.PromotionItem, so that item must be set
	 * before the call. Steps come highest first, so the first row is the largest step the order
	 * reaches.
	 */
	public static Cursor GetPromotionStep(Integer Qty, Double Amount) {

		String Fav = " SELECT PromType,PromNo,PromCode,Step,BreakQty,BreakUnitCode,BreakUnitFactor,BreakAmt ";
		Fav += " ,DiscPerLevel1,DiscPerLevel2,DiscPerLevel3,DiscBaht ";
		Fav += " ,FreeItemCode1,FreeQty1,FreeUnitCode1,FreeUnitFactor1 ";
		Fav += " ,FreeItemCode2,FreeQty2,FreeUnitCode2,FreeUnitFactor2 ";
		Fav += " ,FreeItemCode3,FreeQty3,FreeUnitCode3,FreeUnitFactor3 ";
		Fav += " ,FreeItemCode4,FreeQty4,FreeUnitCode4,FreeUnitFactor4";
		Fav += " ,Point ";
		Fav += " ,GLAccount1,GLAccount2,GLAccount3,GLAccount4 ";
		Fav += " FROM PromStep WHERE PromType = ? AND PromNo = ? AND PromCode = ?";

		// Only "Q" compares BreakQty and only "A" compares BreakAmt; any other BreakBy adds no
		// break filter and returns every step of the promotion.
		if ("Q".equals(Promotion.PromotionItem.BreakBy)) {
			// Qty is put straight into the SQL text; a null Qty gives "<= null", which matches no
			// rows.
			Fav += " AND BreakQty <= " + Qty;
		} else if ("A".equals(Promotion.PromotionItem.BreakBy)) {
			Fav += " AND BreakAmt <= " + Amount;
		}
		Fav += " ORDER BY Step DESC";

		// Bind order must follow the three placeholders: PromType, PromNo, PromCode.
		Cursor c = db.rawQuery(Fav, bindArgs(Promotion.PromotionItem.PromType,
				Promotion.PromotionItem.PromNo, Promotion.PromotionItem.PromCode));
		return c;
	}

	/**
	 * Only step 1 rows whose BreakQty or BreakAmt equals BreakStep. The one number is checked
	 * against both columns, so a quantity of 5 also matches a step whose amount is 5.
	 */
	public static Cursor GetPromotionStep(String PromotionType,
			String PromotionNo, String PromotionCode, Integer BreakStep) {

		String Fav = " SELECT PromType,PromNo,PromCode,Step,BreakQty,BreakUnitCode,BreakUnitFactor,BreakAmt ";
		Fav += " ,DiscPerLevel1,DiscPerLevel2,DiscPerLevel3,DiscBaht ";
		Fav += " ,FreeItemCode1,FreeQty1,FreeUnitCode1,FreeUnitFactor1 ";
		Fav += " ,FreeItemCode2,FreeQty2,FreeUnitCode2,FreeUnitFactor2 ";
		Fav += " ,FreeItemCode3,FreeQty3,FreeUnitCode3,FreeUnitFactor3 ";
		Fav += " ,FreeItemCode4,FreeQty4,FreeUnitCode4,FreeUnitFactor4";
		Fav += " ,Point ";
		Fav += " ,GLAccount1,GLAccount2,GLAccount3,GLAccount4 ";
		Fav += " FROM PromStep WHERE PromType = ? AND PromNo = ? AND PromCode = ? AND Step = 1 ";
		Fav += " AND (BreakQty = " + BreakStep + " OR BreakAmt = " + BreakStep
				+ ") ";

		Fav += " ORDER BY Step,BreakQty,BreakAmt";

		Cursor c = db.rawQuery(Fav, bindArgs(PromotionType, PromotionNo, PromotionCode));
		return c;
	}

	/**
	 * UnitCode is not used in the query; rows are picked by BreakBy from Promotion.PromotionItem
	 * just as in the two-argument form.
	 */
	public static Cursor GetPromotionStep(Integer Qty, String UnitCode,
			Double Amount) {

		String Fav = " SELECT PromType,PromNo,PromCode,Step,BreakQty,BreakUnitCode,BreakUnitFactor,BreakAmt ";
		Fav += " ,DiscPerLevel1,DiscPerLevel2,DiscPerLevel3,DiscBaht ";
		Fav += " ,FreeItemCode1,FreeQty1,FreeUnitCode1,FreeUnitFactor1 ";
		Fav += " ,FreeItemCode2,FreeQty2,FreeUnitCode2,FreeUnitFactor2 ";
		Fav += " ,FreeItemCode3,FreeQty3,FreeUnitCode3,FreeUnitFactor3 ";
		Fav += " ,FreeItemCode4,FreeQty4,FreeUnitCode4,FreeUnitFactor4";
		Fav += " ,Point ";
		Fav += " ,GLAccount1,GLAccount2,GLAccount3,GLAccount4 ";
		Fav += " FROM PromStep WHERE PromType = ? AND PromNo = ? AND PromCode = ?";

		if ("Q".equals(Promotion.PromotionItem.BreakBy)) {
			Fav += " AND BreakQty <= " + Qty;
		} else if ("A".equals(Promotion.PromotionItem.BreakBy)) {
			Fav += " AND BreakAmt <= " + Amount;
		}
		Fav += " ORDER BY Step DESC";

		Log.i("byDD", "GetPromotionStep step:" + Fav);

		Cursor c = db.rawQuery(Fav, bindArgs(Promotion.PromotionItem.PromType,
				Promotion.PromotionItem.PromNo, Promotion.PromotionItem.PromCode));

		return c;
	}

	/**
	 * Every item is returned under the given group code with MinimumOrder 0, so the result matches
	 * the PromGroupItem layout without reading that table.
	 */
	public static Cursor Select_PromotionGroupItem_AllItem(String iGroupCode) {
		String Fav = " SELECT ? AS GroupCode,Item.ItemCode,0 AS MinimumOrder FROM Item ";
		Fav += " GROUP BY Item.ItemCode ";
		Fav += " ORDER BY Item.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(iGroupCode));
		return c;
	}

	public static Cursor Select_PromotionGroupItem(String iGroupCode) {
		// The LEFT JOIN keeps group items that have no Item row; such rows have a null
		// Item.ItemCode and sort first.
		String Fav = " SELECT PGI.GroupCode,PGI.ItemCode,PGI.MinimumOrder FROM PromGroupItem PGI LEFT JOIN Item ON PGI.ItemCode = Item.ItemCode ";
		Fav += " WHERE PGI.GroupCode = ? ";
		Fav += " ORDER BY Item.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(iGroupCode));
		return c;
	}

	/**
	 * When BigUnit is 1 the quantity test is the same as otherwise, so BigUnit does not change the
	 * rows returned. BigUnit is unboxed for the compare, so a null BigUnit throws when BreakBy is
	 * "Q".
	 */
	public static Cursor GetPromotionStepBigUnit(Short BigUnit, Integer Qty,
			String UnitCode, Double Amount) {

		String Fav = " SELECT PromType,PromNo,PromCode,Step,BreakQty,BreakUnitCode,BreakUnitFactor,BreakAmt ";
		Fav += " ,DiscPerLevel1,DiscPerLevel2,DiscPerLevel3,DiscBaht ";
		Fav += " ,FreeItemCode1,FreeQty1,FreeUnitCode1,FreeUnitFactor1 ";
		Fav += " ,FreeItemCode2,FreeQty2,FreeUnitCode2,FreeUnitFactor2 ";
		Fav += " ,FreeItemCode3,FreeQty3,FreeUnitCode3,FreeUnitFactor3 ";
		Fav += " ,FreeItemCode4,FreeQty4,FreeUnitCode4,FreeUnitFactor4";
		Fav += " ,Point ";
		Fav += " ,GLAccount1,GLAccount2,GLAccount3,GLAccount4 ";
		Fav += " FROM PromStep WHERE PromType = ? AND PromNo = ? AND PromCode = ?";

		if ("Q".equals(Promotion.PromotionItem.BreakBy)) {
			if (BigUnit == 1) {
				Fav += " AND (BreakQty) <= " + Qty;
			} else {
				Fav += " AND BreakQty <= " + Qty;
			}
		} else if ("A".equals(Promotion.PromotionItem.BreakBy)) {
			Fav += " AND BreakAmt <= " + Amount;
		}
		Fav += " ORDER BY Step DESC";

		Log.i("byDD", "GetPromotionStepBigUnit :" + Fav);

		Cursor c = db.rawQuery(Fav, bindArgs(Promotion.PromotionItem.PromType,
				Promotion.PromotionItem.PromNo, Promotion.PromotionItem.PromCode));
		return c;
	}

	public static Cursor Get_StockOnVan(String iVanNo, String iItemCode) {

		String Fav = " SELECT VanNo,ItemCode,PackSize,OnhandQty,OnhandAmt,BFQty,BFAmt,NetCost,MinStock,MaxStock,DamageQty FROM StockOnVan ";
		Fav += " WHERE VanNo = ? AND ItemCode = ?";

		Cursor c = db.rawQuery(Fav, bindArgs(iVanNo, iItemCode));
		return c;
	}

	public static Cursor SelectStockOnVan(String iVanNo) {

		String Fav = " SELECT S.VanNo,S.ItemCode,S.PackSize,S.OnhandQty,S.OnhandAmt ,Item.Cost,Item.Price,Item.PackSize AS ItemPackSize  FROM StockOnVan S INNER JOIN Item ON S.ItemCode = Item.ItemCode ";
		// The value is matched against both VanNo and whid, so one code finds stock filed under
		// either column.
		Fav += " WHERE (S.VanNo = ? OR S.whid = ?) ";
		Fav += " ORDER BY S.VanNo,S.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(iVanNo, iVanNo));
		return c;
	}

	public static Cursor GetProductSKU(String iItemCode) {

		String Fav = " SELECT Item.ItemCode,Item.ItemDesc,Item.Cost,Item.Price,Item.PackSize,Item.ClassCode,Item.CategoryCode,Item.IsCancel,Item.MinStock,Item.MaxStock,Item.VatStatus,Item.UnitName,Item.DiscSeq,Item.Target,Item.Weight,Item.TaxCode ";
		Fav += " ,Item.Factor1,Item.Factor2,Item.Factor3,Item.Factor4,Item.Factor5 ";
		Fav += " ,Item.Factor6,Item.Factor7,Item.Factor8,Item.Factor9,Item.Factor10 ";
		// The LEFT JOIN keeps items with no stock row, and those report OnhandQty 0. The join is
		// on ItemCode only, so an item held on several vans gives one row per van.
		Fav += " ,ifnull(StockOnVan.OnhandQty,0) AS OnhandQty ,Item.Mix,Item.IsCase,Item.NoDisc FROM Item LEFT OUTER JOIN StockOnVan ON Item.ItemCode = StockOnVan.ItemCode  WHERE Item.ItemCode = ?"
				+ " AND Item.IsCancel = 0 AND Item.Approved = 1";

		Fav += " ORDER BY Item.ItemCode ";

		Cursor c = db.rawQuery(Fav, bindArgs(iItemCode));
		return c;
	}

	public static Cursor SelectUnitOfItemByUnitFactor(String ItemCode,
			Double iUnitFactor) {

		// UOM_Factor is 1/UnitFactor, so a unit of 12 gives about 0.083. If UnitFactor is stored
		// as an integer SQLite does integer division, and 1/12 becomes 0.
		String Fav = " SELECT UOI.UnitCode,Unit.UnitName,UOI.UnitFactor,UOI.UnitPrice,UOI.UnitCost ,(1/UOI.UnitFactor) as UOM_Factor ";
		// The units hang off the item's template_id, not its ItemCode, so every variant of a
		// template shares the same units.
		Fav += " FROM UnitOfItem UOI INNER JOIN Unit ON UOI.UnitCode = Unit.UnitCode INNER JOIN Item ON UOI.ItemCode = Item.template_id ";
		// The filter uses the UOM_Factor alias from the select list, which SQLite accepts in
		// WHERE. iUnitFactor goes straight into the SQL text.
		Fav += " WHERE Item.ItemCode = ? AND UOM_Factor <= " + iUnitFactor;
		Fav += " ORDER BY UOM_Factor DESC";

		Cursor c = db.rawQuery(Fav, bindArgs(ItemCode));
		return c;
	}

	public static Cursor SelectForDiscountGroup(String OrderNo,
			String ItemCode, Boolean DiscItem, Boolean FreeItem,
			Boolean FreeGroup) {

		// Amount is the line amount minus item, free-item and average group discounts, so it is
		// the value still open to a group discount.
		String Fav = " SELECT D.Seq,D.ItemCode,D.IsFree,D.OrderQty,D.UnitCode,D.UnitFactor ,(D.Amount-D.ItemDisc-D.FreeItemDisc-D.FreeAvgGroupDisc) AS Amount";
		Fav += " ,D.FreeBy,D.FreeByPromType ,Item.VatStatus,Item.NoDisc, Item.Factor6 ,D.tax_id,D.tax_price_include,D.tax_amount_type,D.tax_amount FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode";
		Fav += " WHERE D.OrderNo = ? AND D.ItemCode = ?";
		Fav += " AND D.IsFree = 0";

		// Each flag leaves out lines already claimed by that promotion kind: DCI for item
		// discount, FRI for free item, FRG for free group.
		if (DiscItem)
			Fav += " AND D.FreeBy <> 'DCI'";
		// With both flags set, one NOT IN clause gives the same rows as the two separate <> tests.
		// A line whose FreeBy is NULL fails either form and is left out.
		if (FreeItem && FreeGroup) {
			Fav += " AND D.FreeBy NOT IN ('FRI','FRG')";
		} else {
			if (FreeItem)
				Fav += " AND D.FreeBy <> 'FRI'";
			if (FreeGroup)
				Fav += " AND D.FreeBy <> 'FRG'";
		}

		Fav += " ORDER BY D.Seq,D.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(OrderNo, ItemCode));
		return c;
	}

	public static Cursor SelectForFreeItem(String OrderNo,
			Boolean DiscItem, Boolean DiscGroup, Boolean FreeGroup) {

		// SuperSKU is just a copy of ItemCode. Amount here subtracts ItemDisc and AvgGroupDisc,
		// not the free-item discounts.
		String Fav = " SELECT D.Seq,D.ItemCode, D.ItemCode AS SuperSKU, D.IsFree,D.OrderQty,D.UnitCode,D.UnitFactor ,(D.Amount-D.ItemDisc-D.AvgGroupDisc) AS Amount ,D.FreeBy,D.FreeByPromType ,Item.VatStatus,Item.NoDisc, Item.Factor6 FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode";
		Fav += " WHERE D.OrderNo = ?";
		Fav += " AND D.IsFree = 0";

		if (DiscItem)
			Fav += " AND D.FreeBy <> 'DCI'";
		if (DiscGroup)
			Fav += " AND D.FreeBy <> 'DCG'";
		if (FreeGroup)
			Fav += " AND D.FreeBy <> 'FRG'";

		Fav += " ORDER BY D.Seq,D.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(OrderNo));
		return c;
	}

	public static Cursor GetUnitOfItemByUnitFactor(String ItemCode,
			Double iUnitFactor) {

		String Fav = " SELECT UOI.UnitCode,Unit.UnitName,UOI.UnitFactor,UOI.UnitPrice,UOI.UnitCost ,(1/UOI.UnitFactor) as UOM_Factor ";
		Fav += " FROM UnitOfItem UOI INNER JOIN Unit ON UOI.UnitCode = Unit.UnitCode INNER JOIN Item ON UOI.ItemCode = Item.template_id ";
		Fav += " WHERE Item.ItemCode = ? AND UOM_Factor <= " + iUnitFactor;
		Fav += " ORDER BY UOM_Factor DESC";

		Cursor c = db.rawQuery(Fav, bindArgs(ItemCode));
		return c;
	}

	public static Cursor Get_DefaultUnit(String ItemCode) {
		String Fav = "SELECT UOI.UnitCode,UOI.UnitFactor,UOI.UnitPrice,UOI.UnitCost,UOI.UnitStatus,Unit.UnitName ";
		Fav += " FROM UnitOfItem UOI INNER JOIN Unit ON UOI.UnitCode = Unit.UnitCode INNER JOIN Item ON UOI.ItemCode = Item.template_id ";
		// UnitStatus 2 picks the default unit. The largest factor comes first when an item has
		// more than one such unit.
		Fav += " WHERE RTRIM(Item.ItemCode) = ? AND UOI.UnitStatus = 2";
		Fav += " ORDER BY UOI.UnitFactor DESC";

		Cursor c = db.rawQuery(Fav, bindArgs(ItemCode));
		return c;
	}

	public static Cursor Get_UnitCode(String ItemCode, String Unitname) {
		String Fav = "SELECT UOI.UnitCode,UOI.UnitFactor,UOI.UnitPrice,UOI.UnitCost,UOI.UnitStatus,Unit.UnitName ";
		// Unlike the other unit queries, this one matches UOI.ItemCode directly and not through
		// Item.template_id.
		Fav += " FROM UnitOfItem UOI INNER JOIN Unit ON UOI.UnitCode = Unit.UnitCode ";
		Fav += " WHERE RTRIM(UOI.ItemCode) = ? AND RTRIM(Unit.UnitName) = ?"
				+ " AND UOI.UnitStatus = 2";
		Fav += " ORDER BY UOI.UnitFactor DESC";

		Cursor c = db.rawQuery(Fav, bindArgs(ItemCode, Unitname));
		return c;
	}

	public static Cursor Select_Detail_PPL(String OrderNo, String ItemCode) {

		String Fav = "SELECT D.Seq,D.ItemCode,D.IsFree,D.OrderQty,D.UnitCode,D.UnitFactor ,D.Cost,D.Price,D.Amount ,D.FreeBy,D.FreeByPromType ,Item.VatStatus,Item.NoDisc FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode";
		Fav += " WHERE D.OrderNo = ? AND D.ItemCode = ? AND D.IsFree = 0";

		Fav += " ORDER BY D.Seq,D.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(OrderNo, ItemCode));
		return c;
	}

	public static Cursor GetUnitOfItem(String ItemCode, String iUnitCode) {

		String Fav = " SELECT UOI.UnitCode,UOI.UnitFactor,UOI.UnitPrice,UOI.UnitCost ,(1/UOI.UnitFactor) as UOM_Factor ,Unit.UnitName";
		Fav += " FROM UnitOfItem UOI INNER JOIN Unit ON UOI.UnitCode = Unit.UnitCode  ";
		Fav += " WHERE UOI.ItemCode = ? AND UOI.UnitCode = ?";

		Cursor c = db.rawQuery(Fav, bindArgs(ItemCode, iUnitCode));
		return c;
	}

	public static Cursor GetUnitOfItem(String iPriceListNo, String ItemCode,
			String iUnitCode) {

		String Fav = " SELECT UI.ItemCode,UI.UnitCode,UI.UnitFactor,UI.UnitPrice,UI.UnitCost ,ifnull(PL.UnitPrice,UI.UnitPrice) AS PriceList ,ifnull(PL.UnitPrice,UI.UnitCost) AS PriceListCost";
		// RTRIM on both sides lets codes padded with trailing spaces still match. Without a
		// price-list row, PriceList falls back to the unit price and PriceListCost to the unit
		// cost.
		Fav += " ,Unit.UnitName FROM UnitOfItem UI INNER JOIN Unit ON RTRIM(UI.UnitCode) = RTRIM(Unit.UnitCode) LEFT OUTER JOIN GroupPriceList PL ON RTRIM(UI.ItemCode) = RTRIM(PL.ItemCode) AND RTRIM(UI.UnitCode) = RTRIM(PL.UnitCode) AND RTRIM(PL.PriceListNo) = ?";
		Fav += " WHERE RTRIM(UI.ItemCode) = ? AND RTRIM(UI.UnitCode) = ?";

		Cursor c = db.rawQuery(Fav, bindArgs(iPriceListNo, ItemCode, iUnitCode));
		return c;
	}

	public static Cursor GetBigUnit(String ItemCode) {

		// Units are listed largest factor first, so the first row is the item's biggest unit.
		String Fav = " SELECT UOI.UnitCode,UOI.UnitFactor,UOI.UnitPrice,UOI.UnitCost ,Unit.UnitName";
		Fav += " FROM UnitOfItem UOI INNER JOIN Unit ON UOI.UnitCode = Unit.UnitCode  ";
		Fav += " WHERE UOI.ItemCode = ?";

		Fav += " ORDER BY UOI.UnitFactor DESC";

		Cursor c = db.rawQuery(Fav, bindArgs(ItemCode));
		return c;
	}

	public static Cursor SelectPromotionGroup(String PromType, String PromNo) {

		String Fav = " SELECT DISTINCT(PromCode) ,GroupDesc,MinimumSKU,BigUnit,EqualPackSize ";
		// PromCode and GroupCode are not qualified by table, so they must each exist in only one
		// of PromItem and PromGroup or SQLite rejects the query.
		Fav += " FROM PromItem INNER JOIN PromGroup ON PromCode = GroupCode ";
		Fav += " WHERE PromType = ? AND PromNo = ? ";
		Fav += " ORDER BY PromCode";

		Cursor c = db.rawQuery(Fav, bindArgs(PromType, PromNo));
		return c;
	}

	public static Cursor Select_PromGroupItem_AllItem(String PromCode,
			String OrderNo) {
		// The first placeholder is the group code and the second is the order number, so the bind
		// order is PromCode then OrderNo.
		String Fav = "SELECT Item.ItemCode,? AS GroupCode,0 AS MinimumOrder ";
		// ifnull gives 0 for items with no non-free lines on the order, so every item yields
		// numeric sums.
		Fav += " ,ifnull(SUM(D.OrderQty),0) AS SumOrderQty ,ifnull(SUM(D.Amount),0) AS SumAmount";
		Fav += " FROM Item LEFT OUTER JOIN OrderDetail D ON Item.ItemCode = D.ItemCode AND D.OrderNo = ?"
				+ " AND D.IsFree = 0";
		Fav += " GROUP BY Item.ItemCode ";
		Fav += " ORDER BY Item.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(PromCode, OrderNo));
		return c;
	}

	public static Cursor Select_PromGroupItem_PPL(String PromCode,
			String OrderNo) {
		String Fav = "SELECT PGI.GroupCode,PGI.ItemCode,PGI.MinimumOrder ";
		// Without ifnull, group items not on the order give NULL sums, not 0.
		Fav += " ,SUM(D.OrderQty) AS SumOrderQty  ,SUM(D.Amount) AS SumAmount";
		Fav += " FROM PromGroupItem PGI LEFT OUTER JOIN OrderDetail D ON PGI.ItemCode = D.ItemCode AND D.OrderNo = ?"
				+ " AND D.IsFree = 0";
		// The group filter is in HAVING, after grouping. Because of that the OrderNo placeholder
		// comes first in the binds and PromCode second.
		Fav += " GROUP BY PGI.GroupCode,PGI.ItemCode,PGI.MinimumOrder HAVING PGI.GroupCode = ?";
		// Item is not joined here, so the order uses the group item's code
		Fav += " ORDER BY PGI.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(OrderNo, PromCode));
		return c;
	}

	public static Cursor SelectPromotionGroupItemForDirectShip(
			String PromCode, String OrderNo, Boolean UsePriority) {

		String Fav = "  SELECT PGI.GroupCode,PGI.ItemCode,PGI.MinimumOrder ";
		Fav += " ,SUM(D.OrderQty) AS SumOrderQty  ,SUM(D.Amount) AS SumAmount";
		Fav += " FROM PromGroupItem PGI LEFT OUTER JOIN OrderDetail D ON PGI.ItemCode = D.ItemCode ";

		Fav += " AND D.OrderNo = ? AND D.IsFree = 0";
		// With priority on, only lines whose ItemPoint is 0 count toward the sums. The test sits
		// in the join, so group items still appear with NULL sums.
		if (UsePriority)
			Fav += " AND D.ItemPoint = 0";

		Fav += " GROUP BY PGI.GroupCode,PGI.ItemCode,PGI.MinimumOrder HAVING PGI.GroupCode = ?";
		Fav += " ORDER BY PGI.GroupCode,PGI.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(OrderNo, PromCode));
		return c;
	}

	public static Cursor SelectDetailForDirectShipPromotionGroup(String OrderNo,
			String ItemCode, Boolean UsePriority) {

		String Fav = " SELECT D.Seq,D.ItemCode,D.PackSize,D.OrderQty,D.UnitCode,D.UnitFactor ,(D.Amount) AS Amount ,Item.VatStatus FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode";
		Fav += " WHERE D.OrderNo = ? AND D.ItemCode = ? AND D.IsFree = 0";
		if (UsePriority)
			Fav += " AND D.ItemPoint = 0";

		Fav += " ORDER BY D.Seq,D.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(OrderNo, ItemCode));
		return c;

	}

	/**
	 * Qty and Amount are not used; every step of the promotion comes back in step order. DiscSeq
	 * is read from Promotion.DiscSeqHeader, which must be set first.
	 */
	public static Cursor SelectDiscSeqDetail(String iPromotion,
			Integer Qty, Double Amount) {

		String Fav = " SELECT Promotion,Step,BreakAmt,BreakQty,DiscAmt,DiscPer ";
		Fav += " ,FreeQty,FreeItemCode,FreeUnitCode,FreeUnitFactor FROM DiscSeqDetail ";
		Fav += " WHERE DiscSeq = ? AND Promotion = ?";
		Fav += " ORDER BY Step";
		Cursor c = db.rawQuery(Fav, bindArgs(Promotion.DiscSeqHeader.DiscSeq, iPromotion));
		return c;
	}

}
