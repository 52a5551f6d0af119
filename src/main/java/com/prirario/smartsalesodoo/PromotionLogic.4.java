package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

/**
 * Works out free goods for the current promotion and writes them to the order. It reads and writes
 * shared static state held in Promotion, Order, Products, StockOnVan and Sales, so the caller must
 * load the promotion and order header first.
 */
public class PromotionLogic {
	// Walks the promotion steps reached by the quantity or amount and writes the free items to the order.
	// Returns the result of the last save.
	public static boolean Promotion_StepFree(Context cContext, Integer TotalQty, Double TotalAmt){
		boolean result=false;
		Cursor dsStep;
		try{
			Short fFreeGroup;
			
			Integer iSeq;
			Integer iRound=0;
			Integer iFreeQty=1;
			Double fFree_factor=1.0;
			String fFreeItemCode="";
			String fFreeUnitCode="";
			String fFreeGLAccount="";
			Cursor cProductUnit = null;
			
			boolean lFreeOverOnhand = false;
			Boolean Promotion_StepFree = false;
			boolean lUseFreeItemCode = false;
			Integer TempQty=TotalQty;
			Integer TempFreeQty=0;
			Double TempAmount=TotalAmt;
			Double BreakStep=0.0;
			// Steps are processed in the order the cursor returns them. TempQty and TempAmount
			// carry the remainder from one step to the next, so that order decides how the total
			// is split across steps.
			dsStep = SQLiteDB.SelectPromotionStep(TotalQty,TotalAmt);
			if (dsStep.getCount() > 0) {
				if (dsStep.moveToFirst()) {
					do {
						Integer StepNo = dsStep.getInt(dsStep.getColumnIndex("Step")) ;
						Integer BreakQty = dsStep.getInt(dsStep.getColumnIndex("BreakQty"));
						Double BreakAmt = dsStep.getDouble(dsStep.getColumnIndex("BreakAmt"));
						// BreakStep is what is stored as FreeByStepNo. It holds the break quantity
						// for "Q", the break amount for "A", and the step number for any other
						// BreakBy. The comparison ignores case, but BreakBy must not be null.
						if("Q".equals(Promotion.PromotionItem.BreakBy.toUpperCase())){
							BreakStep=(double)BreakQty;
						}else{
							if("A".equals(Promotion.PromotionItem.BreakBy.toUpperCase()) ){
								BreakStep=BreakAmt;
							}else{
								BreakStep=(double)StepNo;		
							}
						}
						
						Double BreakUnitFactor = dsStep.getDouble(dsStep.getColumnIndex("factor"));
						// The break quantity is turned into base units and truncated. For example,
						// BreakQty 2 with factor 12.0 gives 24, and a factor of 1.5 on 3 gives 4,
						// not 4.5.
						Integer BreakQty1=(int)(BreakQty.intValue()*BreakUnitFactor);
						// Each row carries up to four free-item slots. Items 2 to 4 act as
						// fallbacks that are tried in turn (see lUseFreeItemCode).
						fFreeGroup = dsStep.getShort(dsStep.getColumnIndex("FreeGroup"));
						Promotion.FreeItem1.ItemCode = dsStep.getString(dsStep.getColumnIndex("FreeItemCode1"));
						Promotion.FreeItem1.Qty = dsStep.getInt(dsStep.getColumnIndex("FreeQty1")) ;
						Promotion.FreeItem1.UnitCode = dsStep.getString(dsStep.getColumnIndex("FreeUnitCode1")) ;
						Promotion.FreeItem1.UnitFactor = dsStep.getDouble(dsStep.getColumnIndex("FreeUnitFactor1")) ;
						Promotion.FreeItem1.GLAccount = dsStep.getString(dsStep.getColumnIndex("GLAccount1")) ;
						Promotion.FreeItem2.ItemCode = dsStep.getString(dsStep.getColumnIndex("FreeItemCode2")) ;	
						Promotion.FreeItem2.Qty = dsStep.getInt(dsStep.getColumnIndex("FreeQty2")) ;
						Promotion.FreeItem2.UnitCode = dsStep.getString(dsStep.getColumnIndex("FreeUnitCode2")) ;
						Promotion.FreeItem2.UnitFactor = dsStep.getDouble(dsStep.getColumnIndex("FreeUnitFactor2")) ;
						Promotion.FreeItem2.GLAccount = dsStep.getString(dsStep.getColumnIndex("GLAccount2")) ;
						Promotion.FreeItem3.ItemCode = dsStep.getString(dsStep.getColumnIndex("FreeItemCode3")) ;	
						Promotion.FreeItem3.Qty = dsStep.getInt(dsStep.getColumnIndex("FreeQty3")) ;
						Promotion.FreeItem3.UnitCode = dsStep.getString(dsStep.getColumnIndex("FreeUnitCode3")) ;
						Promotion.FreeItem3.UnitFactor = dsStep.getDouble(dsStep.getColumnIndex("FreeUnitFactor3")) ;
						Promotion.FreeItem3.GLAccount = dsStep.getString(dsStep.getColumnIndex("GLAccount3")) ;
						Promotion.FreeItem4.ItemCode = dsStep.getString(dsStep.getColumnIndex("FreeItemCode4")) ;	
						Promotion.FreeItem4.Qty = dsStep.getInt(dsStep.getColumnIndex("FreeQty4")) ;
						Promotion.FreeItem4.UnitCode = dsStep.getString(dsStep.getColumnIndex("FreeUnitCode4")) ;
						Promotion.FreeItem4.UnitFactor = dsStep.getDouble(dsStep.getColumnIndex("FreeUnitFactor4")) ;
						Promotion.FreeItem4.GLAccount = dsStep.getString(dsStep.getColumnIndex("GLAccount4")) ;						
						if("Q".equals(Promotion.PromotionItem.BreakBy.toUpperCase())){
							// Integer division gives the number of whole rounds reached. For
							// example, TempQty 50 with BreakQty1 24 gives 2 rounds and leaves 2
							// for the next step. A BreakQty1 of 0 throws ArithmeticException,
							// which ends up in the outer catch.
							if(TempQty >= BreakQty1){
								iRound = Math.abs(TempQty/ BreakQty1) ;
								TempQty = TempQty - (iRound * BreakQty1) ;
								Promotion_StepFree = true;
								Log.d("BB","Promotion_StepFree>>Q>>TempQty="+TempQty);
								Log.d("BB","Promotion_StepFree>>Q>>BreakQty="+BreakQty1);
								Log.i("byDD", "Promotion_StepFree>>Q>>iRound="+iRound);
							}else{
								Promotion_StepFree = false;
							}	
						}else if("A".equals(Promotion.PromotionItem.BreakBy.toUpperCase())){
								// For example, 1250.0 against a break of 500.0 gives 2 rounds and
								// leaves 250.0 for the next step. Double division by 0 does not
								// throw, and the cast to int caps the result at Integer.MAX_VALUE.
								if(TempAmount >= BreakAmt){
								iRound = (int)Math.abs(TempAmount/ BreakAmt) ;
								TempAmount = TempAmount - (iRound * BreakAmt) ;		
								Promotion_StepFree = true;	
								Log.i("byDD", "Promotion_StepFree>>A>>iRound="+iRound);
							}else{
							Promotion_StepFree = false;
							}
						}
						// Both flags are per step. They must be cleared here, or a previous step's
						// choice would suppress or redirect this step's free items.
						lFreeOverOnhand = false;
						lUseFreeItemCode = false;
						// A FreeGroup of 1 hands item 1 to Promotion_StepFreeGroup. The continue
						// skips items 2 to 4 and the stock handling below for this step.
						if(fFreeGroup == 1){
							// The item code must not be null, or this throws and the whole run
							// stops in the outer catch. An empty code means the slot is unused.
							if(!Promotion.FreeItem1.ItemCode.toString().equals("") && !Promotion.FreeItem1.ItemCode.isEmpty()) {								
								if(Promotion_StepFree){ 
									// The free quantity scales with the rounds reached. For
									// example, 3 free per round times 2 rounds gives 6.
									iFreeQty = Promotion.FreeItem1.Qty * iRound;
									
									Log.i("byDD", "Promotion_StepFree>>Group="+fFreeGroup+">>FreeItem1.ItemCode="+Promotion.FreeItem1.ItemCode+">>FreeItem1.Qty="+Promotion.FreeItem1.Qty+">>iRound="+iRound+">>FreeQty="+iFreeQty);
									Promotion_StepFreeGroup(cContext,StepNo,Promotion.FreeItem1.ItemCode,iFreeQty,Promotion.FreeItem1.UnitCode,Promotion.FreeItem1.UnitFactor,Promotion.FreeItem1.GLAccount);
									
								}
							}
							// A group step gives no single free items
							continue;
						}else{		
							if(!Promotion.FreeItem1.ItemCode.toString().equals("") && !Promotion.FreeItem1.ItemCode.isEmpty()) {	
								Log.i("byDD", "Promotion_StepFree>>ItemCode1= "+fFreeGroup+">>FreeItem1.ItemCode"+Promotion.FreeItem1.ItemCode);
								if(Promotion_StepFree){
									iFreeQty = Promotion.FreeItem1.Qty * iRound;
									// Only order types starting with "VS" check van stock. A
									// missing stock record or zero on hand gives nothing and
									// leaves lUseFreeItemCode false, so the next item slot is
									// tried. If the quantity exceeds on hand, it is cut down to on
									// hand and the item is marked as used.
									if (Order.OrderType.startsWith("VS")) {
										StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, Promotion.FreeItem1.ItemCode);
										if(StockOnVan.StockOnVanRecord.IsRecord) {
											if(StockOnVan.StockOnVanRecord.OnhandQty> 0) {
												if(iFreeQty > StockOnVan.StockOnVanRecord.OnhandQty) {
													lFreeOverOnhand = true;
													lUseFreeItemCode = true;
													fFreeItemCode=Promotion.FreeItem1.ItemCode;
													iFreeQty=StockOnVan.StockOnVanRecord.OnhandQty;
													fFreeUnitCode=Promotion.FreeItem1.UnitCode;
													fFree_factor=Promotion.FreeItem1.UnitFactor;
													fFreeGLAccount=Promotion.FreeItem1.GLAccount;
													Function.Msg(cContext, "FreeOverStock", "สินค้า " + Promotion.FreeItem1.ItemCode + " สามารถแถมได้เพียง " + iFreeQty.toString() + " ชิ้น.!!!");
												}else{
													lFreeOverOnhand = false;
													lUseFreeItemCode = true;
												}	
											}else {
												iFreeQty=0;
												Function.Msg(cContext, "NoStockFree1", "ไม่สามารถแถมสินค้า " + Promotion.FreeItem1.ItemCode + " ได้.!!!");
												
											}
												
										}else {
											iFreeQty=0;
											Function.Msg(cContext, "NoStockFree1", "ไม่สามารถแถมสินค้า " + Promotion.FreeItem1.ItemCode + " ได้.!!!");
											
										}	
										
									}else{
										// Without the van check, the first non-empty item is
										// always the one given, so later slots are skipped.
										lFreeOverOnhand = false;
										lUseFreeItemCode = true;
									}									
									if(iFreeQty>0){
										if(lFreeOverOnhand){
											Products.GetProductSKU(cContext, fFreeItemCode);
											// The cursor lists the units that fit the free
											// quantity. Each row gives one order line, and
											// TempFreeQty tracks what is still left to place.
											cProductUnit = SQLiteDB.SelectUnitOfItemByUnitFactor(fFreeItemCode,(double)iFreeQty);
											TempFreeQty=iFreeQty;
										}else{
											Log.i("Normal", "FreeQty = " + iFreeQty);
											Products.GetProductSKU(cContext, Promotion.FreeItem1.ItemCode);
											cProductUnit = SQLiteDB.SelectUnitOfItemByUnitFactor(Promotion.FreeItem1.ItemCode,(double)iFreeQty);
											TempFreeQty=iFreeQty;
										}
										// A failure while writing lines is reported here, and
										// processing continues with the next item slot and step.
										// Lines saved before the failure remain.
										try{
											// Any exception from this cursor, including a null
											// one, is handled by the catch below.
											cProductUnit.moveToFirst();
											
											if (cProductUnit.getCount() > 0) {
												if (cProductUnit.moveToFirst()) {
													do {
														String pUnitCode = cProductUnit.getString(cProductUnit.getColumnIndex("UnitCode"));
														Double pUnitFactor = Double.valueOf(cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitFactor")));
														Double pUnitPrice = Double.valueOf(cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitPrice")));
													
														// Once the whole free quantity has been placed, the
														// remaining unit rows are read but produce no lines.
														if (TempFreeQty > 0) {
															Products.GetUnitOfItemByUnitFactor(cContext, Promotion.FreeItem1.ItemCode,(double)TempFreeQty);
															if (Products.UnitOfItem.IsRecord) {
																// Each saved line takes the next sequence number
																// after the current maximum. The lookup must be
																// repeated before every save so that lines from this
																// same run are counted.
																iSeq = Order.GetMaxSeqOrder(cContext,Order.OrderNo) + 1;
																Order.IsRecord2 = false;
																Order.OrderNo2 = Order.OrderNo;
																Order.Seq = iSeq.shortValue();
																Order.ItemCode = Promotion.FreeItem1.ItemCode;
																Order.IsFree = 1;
																Order.Cost = Products.SKU.Cost;
																Order.Price = Products.UnitOfItem.UnitPrice;
																Order.PackSize = Products.UnitOfItem.UOM_Factor.intValue();
																Order.UnitCode = Products.UnitOfItem.UnitCode;
																Order.UnitFactor = Products.UnitOfItem.UnitFactor;																
																
																// The quantity is floored to whole units and then
																// expressed in base units. For example, 30 free with
																// UOM_Factor 12 gives 2 units, which is 24 base, and
																// the remaining 6 is handled by a later unit row.
																Order.OrderQtyCS = (int)Math.abs(TempFreeQty/(double)Products.UnitOfItem.UOM_Factor);
																Order.OrderQty = (int)(Order.OrderQtyCS*Products.UnitOfItem.UOM_Factor);
																// Free lines carry zero amount and zero discounts.
																// Price and cost are still filled in from the unit
																// and SKU.
																Order.Amount = 0.0;
																Order.ItemDisc = 0.0;
																Order.ItemDiscBaht = 0.0;
																Order.ItemDiscPerAmt = 0.00;
																Order.DiscLevel1 = 0.0;
																Order.DiscLevel2 = 0.0;
																Order.DiscLevel3 = 0.0;
																Order.AvgShopTypeDisc = 0.00;
																Order.AvgCustDisc = 0.0;
																Order.AvgDiscBaht = 0.0;
																Order.AvgDiscPer = 0.00;
																Order.WhsCode = Sales.WhsCode;
																Order.VatAmount = 0.0;
																Order.NetAmount = 0.00;
																// FreeBy records how many rounds produced the line.
																Order.FreeBy = iRound.toString();
																Order.Selected = 0;
																Order.FlagFree = "";
																Order.FreeByPromType = Promotion.PromotionItem.PromType;
																Order.FreeByPromNo = Promotion.PromotionItem.PromNo;
																Order.FreeByPromCode = Promotion.PromotionItem.PromCode;
																Order.FreeByStepNo = BreakStep.intValue();
																Order.GLAccount = Promotion.FreeItem1.GLAccount;
																Order.OrderType = Order.OrderType;
																Order.AvgGroupDisc = 0.00;
																Order.GroupDiscLevel1 = 0.00;
																Order.GroupDiscLevel2 = 0.00;
																Order.GroupDiscLevel3 = 0.00;
																Order.GroupDiscPerAmt = 0.00;
																Order.GroupDiscBaht = 0.00;
																Order.FreeItemDisc = 0.00;
																Order.FreeItemDiscBaht = 0.00;
																Order.FreeItemDiscPerAmt = 0.00;
																Order.FreeDiscLevel1 = 0.00;
																Order.FreeDiscLevel2 = 0.00;
																Order.FreeDiscLevel3 = 0.00;
																Order.FreeAvgGroupDisc = 0.00;
																Order.FreeGroupDiscLevel1 = 0.00;
																Order.FreeGroupDiscLevel2 = 0.00;
																Order.FreeGroupDiscLevel3 = 0.00;
																Order.FreeGroupDiscPerAmt = 0.00;
																Order.FreeGroupDiscBaht = 0.00;
																Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
																Order.Budget.AccountCode = Promotion.Budget.AccountCode;
																Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
																Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
																
																// result is overwritten by each save, so only the
																// last outcome is returned.
																result = SQLiteDB.SaveDetail(cContext);
																if (result) {
																	if (Order.OrderType.startsWith("VS")) {
																		StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, Promotion.FreeItem1.ItemCode);
																		StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
																		StockOnVan.StockOnVanRecord.BFQty = 0;
																		// Van stock is reduced only after the line is saved,
																		// so a failed save does not touch stock. The record
																		// is reread first, so earlier deductions in this run
																		// are included.
																		StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
																		result = SQLiteDB.Save_StockOnVan(cContext);
																	}
																	// This runs only after a successful save. A failed
																	// save leaves the quantity to be retried against the
																	// next unit row.
																	TempFreeQty = TempFreeQty - Order.OrderQty;
																}	
															}
														}
													} while (cProductUnit.moveToNext());
												}
											}
										}catch (Exception e) {
											Function.Msg(cContext, "ERROR", (lFreeOverOnhand ? "ERROR IN CODE(SelectUnitOfItemByUnitFactor)(PromotionLogic): " : "ERROR IN CODE(SelectUnitOfItemByUnitFactor FreeItemCode)(PromotionLogic): ") + e.toString());
											Log.e("ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor FreeItemCode 1)(PromotionLogic): " + e.toString());
											e.printStackTrace();
										}
									}
								}					
							}
						}
						// Item 2 is considered only if item 1 was not used. This happens when item
						// 1 is empty, the step was not reached, or the van had no stock for it.
						if(!lUseFreeItemCode) {
							if(!Promotion.FreeItem2.ItemCode.toString().equals("") && !Promotion.FreeItem2.ItemCode.isEmpty()) {								
								Log.i("byDD", "Promotion_StepFree>>ItemCode2= "+fFreeGroup+">>FreeItem2.ItemCode"+Promotion.FreeItem2.ItemCode);
								
								if(Promotion_StepFree){
									iFreeQty = Promotion.FreeItem2.Qty * iRound;									
									if (Order.OrderType.startsWith("VS")) {
										StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, Promotion.FreeItem2.ItemCode);
										if(StockOnVan.StockOnVanRecord.IsRecord) {
											if(StockOnVan.StockOnVanRecord.OnhandQty> 0) {
												if(iFreeQty > StockOnVan.StockOnVanRecord.OnhandQty) {
													lFreeOverOnhand = true;
													Function.Msg(cContext, "FreeOverStock", "สินค้า " + Promotion.FreeItem2.ItemCode + " สามารถแถมได้เพียง " + StockOnVan.StockOnVanRecord.OnhandQty.toString() + " ชิ้น.!!!");
													fFreeItemCode=Promotion.FreeItem2.ItemCode;
													iFreeQty=StockOnVan.StockOnVanRecord.OnhandQty;
													fFreeUnitCode=Promotion.FreeItem2.UnitCode;
													fFree_factor=Promotion.FreeItem2.UnitFactor;
													fFreeGLAccount=Promotion.FreeItem2.GLAccount;
													lUseFreeItemCode = true;
												}else{
													lFreeOverOnhand = false;
													lUseFreeItemCode = true;
												}	
											}else {
												iFreeQty=0;
												Function.Msg(cContext, "NoStockFree2", "ไม่สามารถแถมสินค้า " + Promotion.FreeItem2.ItemCode + " ได้.!!!");
											}						
										}else {
											iFreeQty=0;
											Function.Msg(cContext, "NoStockFree2", "ไม่สามารถแถมสินค้า " + Promotion.FreeItem2.ItemCode + " ได้.!!!");
										}
									}else{
										lFreeOverOnhand = false;
										lUseFreeItemCode = true;
									}
									if(iFreeQty>0){
										if(lFreeOverOnhand){
											Products.GetProductSKU(cContext, fFreeItemCode);
											cProductUnit = SQLiteDB.SelectUnitOfItemByUnitFactor(fFreeItemCode,(double)iFreeQty);
											TempFreeQty=iFreeQty;
										}else{
												// When within stock, items 2 to 4 are written as a
												// single line in the unit set on the promotion, for
												// the whole quantity. They are not split by unit
												// factor.
												Products.GetProductSKU(cContext, Promotion.FreeItem2.ItemCode);
												Products.GetUnitOfItem(cContext, Promotion.FreeItem2.ItemCode, Promotion.FreeItem2.UnitCode);									
												iSeq = Order.GetMaxSeqOrder(cContext,Order.OrderNo) + 1;
												Order.IsRecord2 = false;
												Order.OrderNo2 = Order.OrderNo;
												Order.Seq = iSeq.shortValue();
												Order.ItemCode = Promotion.FreeItem2.ItemCode;
												Order.IsFree = 1;
												Order.Cost = Products.SKU.Cost;
												Order.Price = Products.UnitOfItem.UnitPrice;
												Order.PackSize = Products.UnitOfItem.UOM_Factor.intValue();
												Order.UnitCode = Products.UnitOfItem.UnitCode;												
												Order.UnitFactor = Products.UnitOfItem.UnitFactor;
												// This quantity is stored unchanged, and the same
												// value is deducted from van stock.
												Order.OrderQty = iFreeQty;
												Order.Amount = 0.0;
												Order.ItemDisc = 0.0;
												Order.ItemDiscBaht = 0.0;
												Order.ItemDiscPerAmt = 0.00;
												Order.DiscLevel1 = 0.0;
												Order.DiscLevel2 = 0.0;
												Order.DiscLevel3 = 0.0;
												Order.AvgShopTypeDisc = 0.00;
												Order.AvgCustDisc = 0.0;
												Order.AvgDiscBaht = 0.0;
												Order.AvgDiscPer = 0.00;
												Order.WhsCode = Sales.WhsCode;
												Order.VatAmount = 0.0;
												Order.NetAmount = 0.00;
												Order.FreeBy = iRound.toString();
												Order.Selected = 0;
												Order.FlagFree = "";
												Order.FreeByPromType = Promotion.PromotionItem.PromType;
												Order.FreeByPromNo = Promotion.PromotionItem.PromNo;
												Order.FreeByPromCode = Promotion.PromotionItem.PromCode;
												Order.FreeByStepNo = BreakStep.intValue();
												Order.GLAccount = Promotion.FreeItem2.GLAccount;
												Order.OrderType = Order.OrderType;
												Order.AvgGroupDisc = 0.00;
												Order.GroupDiscLevel1 = 0.00;
												Order.GroupDiscLevel2 = 0.00;
												Order.GroupDiscLevel3 = 0.00;
												Order.GroupDiscPerAmt = 0.00;
												Order.GroupDiscBaht = 0.00;
												Order.FreeItemDisc = 0.00;
												Order.FreeItemDiscBaht = 0.00;
												Order.FreeItemDiscPerAmt = 0.00;
												Order.FreeDiscLevel1 = 0.00;
												Order.FreeDiscLevel2 = 0.00;
												Order.FreeDiscLevel3 = 0.00;
												Order.FreeAvgGroupDisc = 0.00;
												Order.FreeGroupDiscLevel1 = 0.00;
												Order.FreeGroupDiscLevel2 = 0.00;
												Order.FreeGroupDiscLevel3 = 0.00;
												Order.FreeGroupDiscPerAmt = 0.00;
												Order.FreeGroupDiscBaht = 0.00;
												Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
												Order.Budget.AccountCode = Promotion.Budget.AccountCode;
												Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
												Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
												
												result = SQLiteDB.SaveDetail(cContext);
												if (result) {
													if (Order.OrderType.startsWith("VS")) {
														StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, Promotion.FreeItem2.ItemCode);
														StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
														StockOnVan.StockOnVanRecord.BFQty = 0;
														StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
														result = SQLiteDB.Save_StockOnVan(cContext);
													}
												}
										}
										// When the quantity was cut down to on hand, it is split
										// across units, the same way as item 1. This uses
										// fFreeItemCode and fFreeGLAccount, which were captured
										// when the cut was made.
										if(lFreeOverOnhand){
												try{
														cProductUnit.moveToFirst();
														
														if (cProductUnit.getCount() > 0) {
															if (cProductUnit.moveToFirst()) {
																do {
																	String pUnitCode = cProductUnit.getString(cProductUnit.getColumnIndex("UnitCode"));
																	Double pUnitFactor = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitFactor"));
																	Double pUnitPrice = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitPrice"));
																
																	if (TempFreeQty > 0) {
																		Products.GetUnitOfItemByUnitFactor(cContext, fFreeItemCode,(double)TempFreeQty);
																		if (Products.UnitOfItem.IsRecord) {
																			iSeq = Order.GetMaxSeqOrder(cContext,Order.OrderNo) + 1;
																			Order.IsRecord2 = false;
																			Order.OrderNo2 = Order.OrderNo;
																			Order.Seq = iSeq.shortValue();
																			Order.ItemCode = fFreeItemCode;
																			Order.IsFree = 1;
																			Order.Cost = Products.SKU.Cost;
																			Order.Price = Products.UnitOfItem.UnitPrice;
																			Order.PackSize = Products.UnitOfItem.UOM_Factor.intValue();
																			Order.UnitCode = Products.UnitOfItem.UnitCode;
																			Order.UnitFactor = Products.UnitOfItem.UnitFactor;
																			
																			// The whole remaining quantity goes on this line.
																			// TempFreeQty then drops to zero after a successful
																			// save, so later unit rows add nothing.
																			Order.OrderQty = TempFreeQty;
																			Order.Amount = 0.0;
																			Order.ItemDisc = 0.0;
																			Order.ItemDiscBaht = 0.0;
																			Order.ItemDiscPerAmt = 0.00;
																			Order.DiscLevel1 = 0.0;
																			Order.DiscLevel2 = 0.0;
																			Order.DiscLevel3 = 0.0;
																			Order.AvgShopTypeDisc = 0.00;
																			Order.AvgCustDisc = 0.0;
																			Order.AvgDiscBaht = 0.0;
																			Order.AvgDiscPer = 0.00;
																			Order.WhsCode = Sales.WhsCode;
																			Order.VatAmount = 0.0;
																			Order.NetAmount = 0.00;
																			Order.FreeBy = iRound.toString();
																			Order.Selected = 0;
																			Order.FlagFree = "";
																			Order.FreeByPromType = Promotion.PromotionItem.PromType;
																			Order.FreeByPromNo = Promotion.PromotionItem.PromNo;
																			Order.FreeByPromCode = Promotion.PromotionItem.PromCode;
																			Order.FreeByStepNo = BreakStep.intValue();
																			Order.GLAccount = fFreeGLAccount;
																			Order.OrderType = Order.OrderType;
																			Order.AvgGroupDisc = 0.00;
																			Order.GroupDiscLevel1 = 0.00;
																			Order.GroupDiscLevel2 = 0.00;
																			Order.GroupDiscLevel3 = 0.00;
																			Order.GroupDiscPerAmt = 0.00;
																			Order.GroupDiscBaht = 0.00;
																			Order.FreeItemDisc = 0.00;
																			Order.FreeItemDiscBaht = 0.00;
																			Order.FreeItemDiscPerAmt = 0.00;
																			Order.FreeDiscLevel1 = 0.00;
																			Order.FreeDiscLevel2 = 0.00;
																			Order.FreeDiscLevel3 = 0.00;
																			Order.FreeAvgGroupDisc = 0.00;
																			Order.FreeGroupDiscLevel1 = 0.00;
																			Order.FreeGroupDiscLevel2 = 0.00;
																			Order.FreeGroupDiscLevel3 = 0.00;
																			Order.FreeGroupDiscPerAmt = 0.00;
																			Order.FreeGroupDiscBaht = 0.00;
																			Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
																			Order.Budget.AccountCode = Promotion.Budget.AccountCode;
																			Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
																			Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
																			
																			result = SQLiteDB.SaveDetail(cContext);
																			if (result) {
																				if (Order.OrderType.startsWith("VS")) {
																					StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, fFreeItemCode);
																					StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
																					StockOnVan.StockOnVanRecord.BFQty = 0;
																					StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
																					result = SQLiteDB.Save_StockOnVan(cContext);
																				}
																				TempFreeQty = TempFreeQty - Order.OrderQty;
																			}
																		}
																	}
																} while (cProductUnit.moveToNext());
															}
														}
													}catch (Exception e) {
														Function.Msg(cContext, "ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor(FreeItemCode 2))(PromotionLogic): " + e.toString());
														Log.e("ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor(FreeItemCode 2))(PromotionLogic): " + e.toString());
														e.printStackTrace();
													}	
											}
										}																							
								}
							}
						}
						/*********************************************FreeItem3**********************************************/
						if(!lUseFreeItemCode) {
							if(!Promotion.FreeItem3.ItemCode.toString().equals("") && !Promotion.FreeItem3.ItemCode.isEmpty()) {								
								if(Promotion_StepFree){
									iFreeQty = Promotion.FreeItem3.Qty * iRound;
									if (Order.OrderType.startsWith("VS")) {
										StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, Promotion.FreeItem3.ItemCode);
										if(StockOnVan.StockOnVanRecord.IsRecord) {
											if(StockOnVan.StockOnVanRecord.OnhandQty> 0) {
												if(iFreeQty > StockOnVan.StockOnVanRecord.OnhandQty) {
													lFreeOverOnhand = true;
													Function.Msg(cContext, "FreeOverStock", "สินค้า " + Promotion.FreeItem3.ItemCode + " สามารถแถมได้เพียง " + StockOnVan.StockOnVanRecord.OnhandQty.toString() + " ชิ้น.!!!");
													fFreeItemCode=Promotion.FreeItem3.ItemCode;
													iFreeQty=StockOnVan.StockOnVanRecord.OnhandQty;
													fFreeUnitCode=Promotion.FreeItem3.UnitCode;
													fFree_factor=Promotion.FreeItem3.UnitFactor;
													fFreeGLAccount=Promotion.FreeItem3.GLAccount;
													lUseFreeItemCode = true;
												}else{
													lFreeOverOnhand = false;
													lUseFreeItemCode = true;
												}	
											}else {
												iFreeQty=0;
												Function.Msg(cContext, "NoStockFree2", "ไม่สามารถแถมสินค้า " + Promotion.FreeItem3.ItemCode + " ได้.!!!");
											}							
												
										}else {
											iFreeQty=0;
											Function.Msg(cContext, "NoStockFree2", "ไม่สามารถแถมสินค้า " + Promotion.FreeItem3.ItemCode + " ได้.!!!");
										}	
									}else{
										lFreeOverOnhand = false;
										lUseFreeItemCode = true;
									}
									if(iFreeQty>0){
										if(lFreeOverOnhand){
											Products.GetProductSKU(cContext, fFreeItemCode);
											cProductUnit = SQLiteDB.SelectUnitOfItemByUnitFactor(fFreeItemCode,(double)iFreeQty);
											TempFreeQty=iFreeQty;
										}else{
												Products.GetProductSKU(cContext, Promotion.FreeItem3.ItemCode);
												Products.GetUnitOfItem(cContext, Promotion.FreeItem3.ItemCode, Promotion.FreeItem3.UnitCode);									
												
												iSeq = Order.GetMaxSeqOrder(cContext,Order.OrderNo) + 1;
												Order.IsRecord2 = false;
												Order.OrderNo2 = Order.OrderNo;
												Order.Seq = iSeq.shortValue();
												Order.ItemCode = Promotion.FreeItem3.ItemCode;
												Order.IsFree = 1;
												Order.Cost = Products.SKU.Cost;
												Order.Price = Products.UnitOfItem.UnitPrice;
												Order.PackSize = Products.UnitOfItem.UOM_Factor.intValue();
												Order.UnitCode = Products.UnitOfItem.UnitCode;
												
												Order.UnitFactor = Products.UnitOfItem.UnitFactor;
												Order.OrderQty = iFreeQty;
												Order.Amount = 0.0;
												Order.ItemDisc = 0.0;
												Order.ItemDiscBaht = 0.0;
												Order.ItemDiscPerAmt = 0.00;
												Order.DiscLevel1 = 0.0;
												Order.DiscLevel2 = 0.0;
												Order.DiscLevel3 = 0.0;
												Order.AvgShopTypeDisc = 0.00;
												Order.AvgCustDisc = 0.0;
												Order.AvgDiscBaht = 0.0;
												Order.AvgDiscPer = 0.00;
												Order.WhsCode = Sales.WhsCode;
												Order.VatAmount = 0.0;
												Order.NetAmount = 0.00;
												Order.FreeBy = iRound.toString();
												Order.Selected = 0;
												Order.FlagFree = "";
												Order.FreeByPromType = Promotion.PromotionItem.PromType;
												Order.FreeByPromNo = Promotion.PromotionItem.PromNo;
												Order.FreeByPromCode = Promotion.PromotionItem.PromCode;
												Order.FreeByStepNo = BreakStep.intValue();
												Order.GLAccount = Promotion.FreeItem3.GLAccount;
												Order.OrderType = Order.OrderType;
												Order.AvgGroupDisc = 0.00;
												Order.GroupDiscLevel1 = 0.00;
												Order.GroupDiscLevel2 = 0.00;
												Order.GroupDiscLevel3 = 0.00;
												Order.GroupDiscPerAmt = 0.00;
												Order.GroupDiscBaht = 0.00;
												Order.FreeItemDisc = 0.00;
												Order.FreeItemDiscBaht = 0.00;
												Order.FreeItemDiscPerAmt = 0.00;
												Order.FreeDiscLevel1 = 0.00;
												Order.FreeDiscLevel2 = 0.00;
												Order.FreeDiscLevel3 = 0.00;
												Order.FreeAvgGroupDisc = 0.00;
												Order.FreeGroupDiscLevel1 = 0.00;
												Order.FreeGroupDiscLevel2 = 0.00;
												Order.FreeGroupDiscLevel3 = 0.00;
												Order.FreeGroupDiscPerAmt = 0.00;
												Order.FreeGroupDiscBaht = 0.00;
												Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
												Order.Budget.AccountCode = Promotion.Budget.AccountCode;
												Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
												Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
												
												result = SQLiteDB.SaveDetail(cContext);
												if (result) {
													if (Order.OrderType.startsWith("VS")) {
														StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, Promotion.FreeItem3.ItemCode);
														StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
														StockOnVan.StockOnVanRecord.BFQty = 0;
														StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
														result = SQLiteDB.Save_StockOnVan(cContext);
													}
												}
										}
										if(lFreeOverOnhand){
											try{
												cProductUnit.moveToFirst();												
												if (cProductUnit.getCount() > 0) {
													if (cProductUnit.moveToFirst()) {
														do {
															String pUnitCode = cProductUnit.getString(cProductUnit.getColumnIndex("UnitCode"));
															Double pUnitFactor = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitFactor"));
															Double pUnitPrice = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitPrice"));
														
															if (TempFreeQty > 0) {
																Products.GetUnitOfItemByUnitFactor(cContext, fFreeItemCode,(double)TempFreeQty);
																if (Products.UnitOfItem.IsRecord) {
																	iSeq = Order.GetMaxSeqOrder(cContext,Order.OrderNo) + 1;
																	Order.IsRecord2 = false;
																	Order.OrderNo2 = Order.OrderNo;
																	Order.Seq = iSeq.shortValue();
																	Order.ItemCode = fFreeItemCode;
																	Order.IsFree = 1;
																	Order.Cost = Products.SKU.Cost;
																	Order.Price = Products.UnitOfItem.UnitPrice;
																	Order.PackSize = Products.UnitOfItem.UOM_Factor.intValue();
																	Order.UnitCode = Products.UnitOfItem.UnitCode;
																	Order.UnitFactor = Products.UnitOfItem.UnitFactor;
																	
																	Order.OrderQty = TempFreeQty;
																	Order.Amount = 0.0;
																	Order.ItemDisc = 0.0;
																	Order.ItemDiscBaht = 0.0;
																	Order.ItemDiscPerAmt = 0.00;
																	Order.DiscLevel1 = 0.0;
																	Order.DiscLevel2 = 0.0;
																	Order.DiscLevel3 = 0.0;
																	Order.AvgShopTypeDisc = 0.00;
																	Order.AvgCustDisc = 0.0;
																	Order.AvgDiscBaht = 0.0;
																	Order.AvgDiscPer = 0.00;
																	Order.WhsCode = Sales.WhsCode;
																	Order.VatAmount = 0.0;
																	Order.NetAmount = 0.00;
																	Order.FreeBy = iRound.toString();
																	Order.Selected = 0;
																	Order.FlagFree = "";
																	Order.FreeByPromType = Promotion.PromotionItem.PromType;
																	Order.FreeByPromNo = Promotion.PromotionItem.PromNo;
																	Order.FreeByPromCode = Promotion.PromotionItem.PromCode;
																	Order.FreeByStepNo = BreakStep.intValue();
																	Order.GLAccount = fFreeGLAccount;
																	Order.OrderType = Order.OrderType;
																	Order.AvgGroupDisc = 0.00;
																	Order.GroupDiscLevel1 = 0.00;
																	Order.GroupDiscLevel2 = 0.00;
																	Order.GroupDiscLevel3 = 0.00;
																	Order.GroupDiscPerAmt = 0.00;
																	Order.GroupDiscBaht = 0.00;
																	Order.FreeItemDisc = 0.00;
																	Order.FreeItemDiscBaht = 0.00;
																	Order.FreeItemDiscPerAmt = 0.00;
																	Order.FreeDiscLevel1 = 0.00;
																	Order.FreeDiscLevel2 = 0.00;
																	Order.FreeDiscLevel3 = 0.00;
																	Order.FreeAvgGroupDisc = 0.00;
																	Order.FreeGroupDiscLevel1 = 0.00;
																	Order.FreeGroupDiscLevel2 = 0.00;
																	Order.FreeGroupDiscLevel3 = 0.00;
																	Order.FreeGroupDiscPerAmt = 0.00;
																	Order.FreeGroupDiscBaht = 0.00;
																	Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
																	Order.Budget.AccountCode = Promotion.Budget.AccountCode;
																	Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
																	Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
																	
																	result = SQLiteDB.SaveDetail(cContext);
																	if (result) {
																		if (Order.OrderType.startsWith("VS")) {
																			StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, fFreeItemCode);
																			StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
																			StockOnVan.StockOnVanRecord.BFQty = 0;
																			StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
																			result = SQLiteDB.Save_StockOnVan(cContext);
																		}
																		TempFreeQty = TempFreeQty - Order.OrderQty;
																	}
																}
															}
														} while (cProductUnit.moveToNext());
													}
												}
											}catch (Exception e) {
												Function.Msg(cContext, "ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor(FreeItemCode 3))(PromotionLogic): " + e.toString());
												Log.e("ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor(FreeItemCode 3))(PromotionLogic): " + e.toString());
												e.printStackTrace();
											}  
										}
									}																							
								}
							}
						}
						/**************************************************FreeItem4*******************************************/
						if(!lUseFreeItemCode) {
							if(!Promotion.FreeItem4.ItemCode.toString().equals("") && !Promotion.FreeItem4.ItemCode.isEmpty()) {								
								if(Promotion_StepFree){
									iFreeQty = Promotion.FreeItem4.Qty * iRound;
									if (Order.OrderType.startsWith("VS")) {
										StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, Promotion.FreeItem4.ItemCode);
										if(StockOnVan.StockOnVanRecord.IsRecord) {
											if(StockOnVan.StockOnVanRecord.OnhandQty> 0) {
												// If stock covers the quantity here,
												// lUseFreeItemCode stays false. Because this is the
												// last slot, no further fallback is affected.
												if(iFreeQty > StockOnVan.StockOnVanRecord.OnhandQty) {
													lFreeOverOnhand = true;
													Function.Msg(cContext, "FreeOverStock", "สินค้า " + Promotion.FreeItem4.ItemCode + " สามารถแถมได้เพียง " + StockOnVan.StockOnVanRecord.OnhandQty.toString() + " ชิ้น.!!!");
													fFreeItemCode=Promotion.FreeItem4.ItemCode;
													iFreeQty=StockOnVan.StockOnVanRecord.OnhandQty;
													fFreeUnitCode=Promotion.FreeItem4.UnitCode;
													fFree_factor=Promotion.FreeItem4.UnitFactor;
													fFreeGLAccount=Promotion.FreeItem4.GLAccount;
													lUseFreeItemCode = true;
												}	
											}else {
												iFreeQty=0;
												Function.Msg(cContext, "NoStockFree2", "ไม่สามารถแถมสินค้า " + Promotion.FreeItem4.ItemCode + " ได้.!!!");
											}
												
										}else {
											iFreeQty=0;
											Function.Msg(cContext, "NoStockFree2", "ไม่สามารถแถมสินค้า " + Promotion.FreeItem4.ItemCode + " ได้.!!!");
										}	
									}
									// For order types that do not start with "VS", the flags keep
									// the values they had before this slot. lFreeOverOnhand is
									// false at this point, so the single-line path is taken.
									if(iFreeQty>0){
										if(lFreeOverOnhand){
											Products.GetProductSKU(cContext, fFreeItemCode);
											cProductUnit = SQLiteDB.SelectUnitOfItemByUnitFactor(fFreeItemCode,(double)iFreeQty);
											TempFreeQty=iFreeQty;
										}else{
												Products.GetProductSKU(cContext, Promotion.FreeItem4.ItemCode);
												Products.GetUnitOfItem(cContext, Promotion.FreeItem4.ItemCode, Promotion.FreeItem4.UnitCode);									
												
												iSeq = Order.GetMaxSeqOrder(cContext,Order.OrderNo) + 1;
												Order.IsRecord2 = false;
												Order.OrderNo2 = Order.OrderNo;
												Order.Seq = iSeq.shortValue();
												Order.ItemCode = Promotion.FreeItem4.ItemCode;
												Order.IsFree = 1;
												Order.Cost = Products.SKU.Cost;
												Order.Price = Products.UnitOfItem.UnitPrice;
												Order.PackSize = Products.UnitOfItem.UOM_Factor.intValue();
												Order.UnitCode = Products.UnitOfItem.UnitCode;
												Order.UnitFactor = Products.UnitOfItem.UnitFactor;
												Order.OrderQty = iFreeQty;
												Order.Amount = 0.0;
												Order.ItemDisc = 0.0;
												Order.ItemDiscBaht = 0.0;
												Order.ItemDiscPerAmt = 0.00;
												Order.DiscLevel1 = 0.0;
												Order.DiscLevel2 = 0.0;
												Order.DiscLevel3 = 0.0;
												Order.AvgShopTypeDisc = 0.00;
												Order.AvgCustDisc = 0.0;
												Order.AvgDiscBaht = 0.0;
												Order.AvgDiscPer = 0.00;
												Order.WhsCode = Sales.WhsCode;
												Order.VatAmount = 0.0;
												Order.NetAmount = 0.00;
												Order.FreeBy = iRound.toString();
												Order.Selected = 0;
												Order.FlagFree = "";
												Order.FreeByPromType = Promotion.PromotionItem.PromType;
												Order.FreeByPromNo = Promotion.PromotionItem.PromNo;
												Order.FreeByPromCode = Promotion.PromotionItem.PromCode;
												Order.FreeByStepNo = BreakStep.intValue();
												Order.GLAccount = Promotion.FreeItem4.GLAccount;
												Order.OrderType = Order.OrderType;
												Order.AvgGroupDisc = 0.00;
												Order.GroupDiscLevel1 = 0.00;
												Order.GroupDiscLevel2 = 0.00;
												Order.GroupDiscLevel3 = 0.00;
												Order.GroupDiscPerAmt = 0.00;
												Order.GroupDiscBaht = 0.00;
												Order.FreeItemDisc = 0.00;
												Order.FreeItemDiscBaht = 0.00;
												Order.FreeItemDiscPerAmt = 0.00;
												Order.FreeDiscLevel1 = 0.00;
												Order.FreeDiscLevel2 = 0.00;
												Order.FreeDiscLevel3 = 0.00;
												Order.FreeAvgGroupDisc = 0.00;
												Order.FreeGroupDiscLevel1 = 0.00;
												Order.FreeGroupDiscLevel2 = 0.00;
												Order.FreeGroupDiscLevel3 = 0.00;
												Order.FreeGroupDiscPerAmt = 0.00;
												Order.FreeGroupDiscBaht = 0.00;
												Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
												Order.Budget.AccountCode = Promotion.Budget.AccountCode;
												Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
												Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
												
												result = SQLiteDB.SaveDetail(cContext);
												if (result) {
													if (Order.OrderType.startsWith("VS")) {
														StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, Promotion.FreeItem4.ItemCode);
														StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
														StockOnVan.StockOnVanRecord.BFQty = 0;
														StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
														result = SQLiteDB.Save_StockOnVan(cContext);
													}
												}
										}
										if(lFreeOverOnhand){
											try{
												cProductUnit.moveToFirst();	
												
												if (cProductUnit.getCount() > 0) {
													if (cProductUnit.moveToFirst()) {
														do {
															String pUnitCode = cProductUnit.getString(cProductUnit.getColumnIndex("UnitCode"));
															Double pUnitFactor = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitFactor"));
															Double pUnitPrice = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitPrice"));
														
															if (TempFreeQty > 0) {
																Products.GetUnitOfItemByUnitFactor(cContext, fFreeItemCode,(double)TempFreeQty);
																if (Products.UnitOfItem.IsRecord) {
																	iSeq = Order.GetMaxSeqOrder(cContext,Order.OrderNo) + 1;
																	Order.IsRecord2 = false;
																	Order.OrderNo2 = Order.OrderNo;
																	Order.Seq = iSeq.shortValue();
																	Order.ItemCode = fFreeItemCode;
																	Order.IsFree = 1;
																	Order.Cost = Products.SKU.Cost;
																	Order.Price = Products.UnitOfItem.UnitPrice;
																	Order.PackSize = Products.UnitOfItem.UOM_Factor.intValue();
																	Order.UnitCode = Products.UnitOfItem.UnitCode;
																	Order.UnitFactor = Products.UnitOfItem.UnitFactor;
																	
																	Order.OrderQty = TempFreeQty;
																	Order.Amount = 0.0;
																	Order.ItemDisc = 0.0;
																	Order.ItemDiscBaht = 0.0;
																	Order.ItemDiscPerAmt = 0.00;
																	Order.DiscLevel1 = 0.0;
																	Order.DiscLevel2 = 0.0;
																	Order.DiscLevel3 = 0.0;
																	Order.AvgShopTypeDisc = 0.00;
																	Order.AvgCustDisc = 0.0;
																	Order.AvgDiscBaht = 0.0;
																	Order.AvgDiscPer = 0.00;
																	Order.WhsCode = Sales.WhsCode;
																	Order.VatAmount = 0.0;
																	Order.NetAmount = 0.00;
																	Order.FreeBy = iRound.toString();
																	Order.Selected = 0;
																	Order.FlagFree = "";
																	Order.FreeByPromType = Promotion.PromotionItem.PromType;
																	Order.FreeByPromNo = Promotion.PromotionItem.PromNo;
																	Order.FreeByPromCode = Promotion.PromotionItem.PromCode;
																	Order.FreeByStepNo = BreakStep.intValue();
																	Order.GLAccount = fFreeGLAccount;
																	Order.OrderType = Order.OrderType;
																	Order.AvgGroupDisc = 0.00;
																	Order.GroupDiscLevel1 = 0.00;
																	Order.GroupDiscLevel2 = 0.00;
																	Order.GroupDiscLevel3 = 0.00;
																	Order.GroupDiscPerAmt = 0.00;
																	Order.GroupDiscBaht = 0.00;
																	Order.FreeItemDisc = 0.00;
																	Order.FreeItemDiscBaht = 0.00;
																	Order.FreeItemDiscPerAmt = 0.00;
																	Order.FreeDiscLevel1 = 0.00;
																	Order.FreeDiscLevel2 = 0.00;
																	Order.FreeDiscLevel3 = 0.00;
																	Order.FreeAvgGroupDisc = 0.00;
																	Order.FreeGroupDiscLevel1 = 0.00;
																	Order.FreeGroupDiscLevel2 = 0.00;
																	Order.FreeGroupDiscLevel3 = 0.00;
																	Order.FreeGroupDiscPerAmt = 0.00;
																	Order.FreeGroupDiscBaht = 0.00;
																	Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
																	Order.Budget.AccountCode = Promotion.Budget.AccountCode;
																	Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
																	Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
																	
																	result = SQLiteDB.SaveDetail(cContext);
																	if (result) {
																		if (Order.OrderType.startsWith("VS")) {
																			StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, fFreeItemCode);
																			StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
																			StockOnVan.StockOnVanRecord.BFQty = 0;
																			StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
																			result = SQLiteDB.Save_StockOnVan(cContext);
																		}
																		TempFreeQty = TempFreeQty - Order.OrderQty;
																	}
																}
															}
														} while (cProductUnit.moveToNext());
													}
												}
											}catch (Exception e) {
												Function.Msg(cContext, "ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor(FreeItemCode 4))(PromotionLogic): " + e.toString());
												Log.e("ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor(FreeItemCode 4))(PromotionLogic): " + e.toString());
												e.printStackTrace();
											}  
										}
									}																							
								}
							}
						}						
					} while (dsStep.moveToNext());
				}
			}
			
		}catch(Exception e){
			// Any uncaught error stops all remaining steps. The caller gets false even if lines
			// were already saved.
			Function.Msg(cContext,"ERROR", "ERROR IN CODE(Promotion_StepFree)(PromotionLogic): " + e.toString());
		    Log.e("ERROR", "Promotion_StepFree(PromotionLogic): "+e.toString());
			e.printStackTrace();
			result=false;
		}
		
		return result;
	}
	
}
