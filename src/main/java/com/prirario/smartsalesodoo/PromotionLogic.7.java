package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

/**
 * Promotion rules for the free-group (FRG) type. State is shared through static fields on
 * Promotion, Order, Products and Customer, so the order of calls below matters.
 */
public class PromotionLogic {

	// Applies the free-group (FRG) promotions to the current order and returns the total group discount.
	public static double Promotion_Free_Group(Context context,Boolean DiscItem, Boolean DiscGroup, Boolean FreeItem) {
		
		Double FreeGroupDisc=0.0,SumAmount=0.0,SumTotalAmount=0.0,AmountOfTax=0.0;
		Integer SumOrderQty=0,SumTotalQty=0,MinimumOrder=0,MinimumSKU=0,countMinimumSKU=0,
				SumTotalQtyBigUnit=0,QtyBigUnit=0;
		Short BigUnit=0,EqualPackSize=0;
		String PromCode="",ItemCode="",UnitCode="";
		Boolean IsRecord=false,CheckMinimumOrder=false;
		Cursor dsGroupItem=null;


		try{  
			Log.d("BB", "SelectPromotionGroup -> FRG");
			Log.d("BB", "Customer.UseFreePromotionGroup -> FRG "+ Customer.UseFreePromotionGroup);
			// Loads Promotion.Budget before the groups are read. Its codes are copied onto every
			// updated order line further down.
			Promotion.Get_Budget(context, "FRG", Customer.UseFreePromotionGroup);
			Cursor dsGroup = SQLiteDB.SelectPromotionGroup("FRG", Customer.UseFreePromotionGroup);

			if (dsGroup.getCount()>0){
				for (boolean b1 = dsGroup.moveToFirst(); b1; b1 = dsGroup.moveToNext())
				{
					PromCode = dsGroup.getString(dsGroup.getColumnIndex("PromCode"));
					MinimumSKU = dsGroup.getInt(dsGroup.getColumnIndex("MinimumSKU"));
					BigUnit = (short) dsGroup.getShort(dsGroup.getColumnIndex("BigUnit"));
					EqualPackSize = (short) dsGroup.getShort(dsGroup.getColumnIndex("EqualPackSize"));

					Log.d("PromCode ->  ","FRG " +PromCode);
					Log.d("MinimumSKU ->  ","FRG " +MinimumSKU);
					Log.d("BigUnit ->  ","FRG " +BigUnit);
					Log.d("EqualPackSize ->  ","FRG " +EqualPackSize);

					// Resets the per-group counters so totals from one promotion group never carry
					// into the next. FreeGroupDisc is not reset, so it keeps adding up across all
					// groups.
					countMinimumSKU=0;
					CheckMinimumOrder=false;
					SumTotalQtyBigUnit=0;
					SumTotalQty=0;
					SumTotalAmount=0.0;

					try{
						Log.d("BB", "SelectPromGroupItemForFree -> FRG ");
						Log.d("BB", "DiscItem -> FRG "+ DiscItem);
						Log.d("BB", "DiscGroup -> FRG "+ DiscGroup);
						Log.d("BB", "FreeItem -> FRG "+ FreeItem);

						// An EqualPackSize of 1 selects the super-SKU query. Both queries must
						// return the PGISuperSKU, SumOrderQty and SumAmount columns.
						if (EqualPackSize==1){
							dsGroupItem = Promotion.Select_PromGroupItem_FreeGroup_SuperSKU(context,PromCode, Order.OrderNo, DiscItem, DiscGroup, FreeItem);
						}else{
							dsGroupItem = SQLiteDB.SelectPromGroupItemForFree(PromCode, Order.OrderNo, DiscItem,DiscGroup,FreeItem);
						}

						if (dsGroupItem.getCount()>0){
							for (boolean b2 = dsGroupItem.moveToFirst(); b2; b2 = dsGroupItem.moveToNext())
							{
								ItemCode = dsGroupItem.getString(dsGroupItem.getColumnIndex("PGISuperSKU"));
								SumOrderQty = dsGroupItem.getInt(dsGroupItem.getColumnIndex("SumOrderQty"));
								SumAmount = dsGroupItem.getDouble(dsGroupItem.getColumnIndex("SumAmount"));

								Log.i("ItemCode ->  ","FRG " +ItemCode);
								Log.i("SumOrderQty ->  ","FRG " + SumOrderQty);
								Log.i("SumAmount ->  ","FRG " + SumAmount);

								// The first item below MinimumOrder clears CheckMinimumOrder and
								// stops the scan. The whole group then fails, even if earlier
								// items qualified.
								if (SumOrderQty >= MinimumOrder){
									Log.d("BB", "SumOrderQty >= MinimumOrder -> FRG ");
									CheckMinimumOrder=true;

									// Only items with a positive amount count toward MinimumSKU
									// and add to the quantity and amount totals.
									if (SumAmount > 0){
										Log.d("SumAmount > 0 ->  ","FRG ");
										countMinimumSKU++;

										if (BigUnit == 1){
											Log.i("BigUnit == 1 ->  ","FRG ");
											Products.Get_DefaultUnit(context,ItemCode);
											if (Products.UnitOfItem.IsRecord){
												Log.d("BB", "UnitOfItem.IsRecord==true -> FRG ");
												// Converts the ordered quantity into whole big
												// units, dropping any remainder. For example, 25
												// pieces with a UnitFactor of 12 gives 2.
												QtyBigUnit =  (int) Math.abs(SumOrderQty / Products.UnitOfItem.UnitFactor);
												Log.d("QtyBigUnit ->  ","FRG " + QtyBigUnit);
											}
											SumTotalQtyBigUnit+=QtyBigUnit;
											Log.d("BB", "SumTotalQtyBigUnit -> FRG " + SumTotalQtyBigUnit);
										}

										SumTotalQty+=SumOrderQty;
										SumTotalAmount+=SumAmount;
										Log.d("BB", "SumTotalQty += SumOrderQty; -> FRG " + SumTotalQty);
										Log.d("BB", "SumTotalAmount += SumAmount; -> FRG " + SumTotalAmount);
									}
								}else{
									CheckMinimumOrder= false;
									break;
								}
							}
						}
					}catch(Exception ex) {Function.Msg(context, "ERROR", "ERROR IN CODE(SelectPromGroupItemForDisc)(PromotionLogic): "  + ex.toString());Log.e("ERROR", "SelectPromGroupItemForDisc(PromotionLogic): "  + ex.toString());ex.printStackTrace();}

					// The group qualifies only if no item fell below the minimum and enough
					// distinct items had a positive amount.
					if (CheckMinimumOrder && countMinimumSKU>=MinimumSKU){
						Log.d("BB", "CheckMinimumOrder==true && countMinimumSKU >= MinimumSKU -> FRG ");

						Log.d("BB", "GetPromotionItem -> FRG ");
						Log.d("BB", "Customer.UseFreePromotionGroup -> FRG "+ Customer.UseFreePromotionGroup);
						Log.d("BB", "PromCode -> FRG "+ PromCode);

						// Fills the static Promotion.PromotionItem, whose BreakBy, DiscFor and
						// PromType are read in the allocation below.
						Promotion.GetPromotionItem(context, "FRG", Customer.UseFreePromotionGroup, PromCode);
						Log.d("BB", "PromotionItem.PromType -> FRG "+ Promotion.PromotionItem.PromType);
						Log.d("BB", "PromotionItem.PromNo -> FRG "+ Promotion.PromotionItem.PromNo);
						Log.d("BB", "PromotionItem.PromCode -> FRG "+ Promotion.PromotionItem.PromCode);

						if (Promotion.PromotionItem.IsRecord){
							Log.d("BB", "PromotionItem.IsRecord==true -> FRG ");

							if (BigUnit==1){
								Log.d("BB", "BigUnit == 1 -> FRG ");
								Log.d("BB", "GetPromotionStepBigUnit -> FRG ");
								// When BigUnit is 1, the step is looked up by the big-unit total.
								// Otherwise it is looked up by the plain quantity total.
								Promotion.GetPromotionStepBigUnit(context,BigUnit,SumTotalQtyBigUnit,UnitCode,SumTotalAmount);
							}else {
								Log.d("BB", "BigUnit <> 1 -> FRG ");
								Log.d("BB", "GetPromotionStep -> FRG ");
								Promotion.GetPromotionStep(context,SumTotalQty,SumTotalAmount);
							}

							if (Promotion.PromotionStep.IsRecord){

								if (BigUnit==1){//ราคาของหน่วยใหญ่ (หน่วยใหญ่ต้องมีหน่วยย่อย)
									Log.d("BB", "BigUnit == 1 -> FRG ");
									Log.d("BB", "Promotion_StepDiscount -> FRG ");
									// Fills Promotion.PromotionDisc for this group. AllDisc is
									// added to the running total, and the other fields are spread
									// over the lines below.
									Promotion_StepDiscount(context,SumTotalQtyBigUnit, SumTotalAmount);
									FreeGroupDisc=(FreeGroupDisc+Promotion.PromotionDisc.AllDisc);
								}else {//ราคาของหน่วยย่อย
									Log.d("BB", "BigUnit <> 1 -> FRG ");
									Log.d("BB", "Promotion_StepDiscount -> FRG ");
									Promotion_StepDiscount(context,SumTotalQty, SumTotalAmount);
									FreeGroupDisc=(FreeGroupDisc+Promotion.PromotionDisc.AllDisc);
								}
								Log.d("BB", "FreeGroupDisc -> FRG " + FreeGroupDisc);


								// The group discount is spread over order lines only when there is
								// a positive discount. Free goods are still processed afterward
								// either way.
								if(FreeGroupDisc > 0 ){
									
									Double AvgDisc=0.0,AvgPoint=0.0,AvgDiscBaht=0.0,AvgDiscPerAmt=0.0;
									Short  Seq=0;
									
									try{	
										
										// Rewinds the same item cursor that was used to test the
										// group, so the lines are visited in the same item order.
										if (dsGroupItem.getCount()>0){
											for (boolean b3 = dsGroupItem.moveToFirst(); b3; b3 = dsGroupItem.moveToNext())
											{
												ItemCode = dsGroupItem.getString(dsGroupItem.getColumnIndex("PGISuperSKU"));

												Cursor dsDetail;
												if(EqualPackSize==1){//Super Unit
													dsDetail = Promotion.Select_Detail_FreeGroup(context, Order.OrderNo, ItemCode, DiscItem, DiscGroup, FreeItem);
												}else{
													dsDetail = SQLiteDB.SelectForFreeGroup(Order.OrderNo, ItemCode, DiscItem, DiscGroup, FreeItem);
												}

												try{
													if (dsDetail.getCount()>0){
														for (boolean b4 = dsDetail.moveToFirst(); b4; b4 = dsDetail.moveToNext())
														{
															Seq = (short) dsDetail.getInt(dsDetail.getColumnIndex("Seq"));
															ItemCode = dsDetail.getString(dsDetail.getColumnIndex("ItemCode"));
															SumOrderQty = dsDetail.getInt(dsDetail.getColumnIndex("OrderQty"));
															UnitCode = dsDetail.getString(dsDetail.getColumnIndex("UnitCode"));
															Double UnitFactor = dsDetail.getDouble(dsDetail.getColumnIndex("UnitFactor"));
															Double Amount = dsDetail.getDouble(dsDetail.getColumnIndex("Amount"));
															String	VatStatus = dsDetail.getString(dsDetail.getColumnIndex("VatStatus"));
															Double Factor6 = dsDetail.getDouble(dsDetail.getColumnIndex("Factor6"));
															String  tax_id= dsDetail.getString(dsDetail.getColumnIndex("tax_id"));
															String  tax_price_include= dsDetail.getString(dsDetail.getColumnIndex("tax_price_include"));
															Double  tax_amount = dsDetail.getDouble(dsDetail.getColumnIndex("tax_amount"));


															Double AvgDiscBahtPerUnit=0.0;

															Log.d("BB", "PromotionItem.BreakBy.toUpperCase() -> FRG "+ Promotion.PromotionItem.BreakBy.toUpperCase());

															// BreakBy "Q" shares the baht part by quantity and
															// the percentage part by amount. Any other value
															// shares everything by amount.
															if ("Q".equals(Promotion.PromotionItem.BreakBy.toUpperCase())) {
																Log.d("BB", "Q -> FRG ");
																Log.d("BB", "Q -> PromotionItem.DiscFor.toUpperCase() FRG "+ Promotion.PromotionItem.DiscFor.toUpperCase());

																if ("P".equals(Promotion.PromotionItem.DiscFor.toUpperCase())) {
																	// The percentage part is shared in proportion to the
																	// line amount. For example, a DiscPerAmt of 100 over
																	// a total of 1000 gives a line worth 250 a share of
																	// 25.
																	AvgDisc = Promotion.PromotionDisc.DiscPerAmt / SumTotalAmount * Amount;
																	AvgDiscBaht = 0.0;
																	AvgDiscPerAmt = Promotion.PromotionDisc.DiscPerAmt / SumTotalAmount * Amount;


																	Log.d("BB", "Q -> P -> PromotionDisc.DiscPerAmt FRG "+ Promotion.PromotionDisc.DiscPerAmt);
																	Log.d("BB", "Q -> P -> AvgDisc FRG "+ AvgDisc);
																	Log.d("BB", "Q -> P -> AvgDiscBaht FRG "+ AvgDiscBaht);
																	Log.d("BB", "Q -> P -> AvgDiscPerAmt FRG "+ AvgDiscPerAmt);

																	if (BigUnit==1){//ราคาของหน่วยใหญ่ (หน่วยใหญ่ต้องมีหน่วยย่อย)
																		Log.d("BB", "Q -> P -> BigUnit == 1  FRG ");
																		Double UnitFactor_Default = Products.Get_UnitFactor_Default(context, ItemCode);
																		// The baht part is shared per big unit. For example,
																		// a DiscBaht of 60 over 6 big units is 10 each, so a
																		// line of 24 pieces with a default factor of 12 gets
																		// 20.
																		AvgDiscBahtPerUnit = (Promotion.PromotionDisc.DiscBaht / SumTotalQtyBigUnit.intValue());
																		AvgDisc += (AvgDiscBahtPerUnit * Math.abs(SumOrderQty / UnitFactor_Default));
																		AvgDiscBaht = (Promotion.PromotionDisc.DiscBaht / SumTotalQtyBigUnit.intValue()) * Math.abs(SumOrderQty / UnitFactor_Default);
																	}else{//ราคาของหน่วยย่อย
																		Log.d("BB", "Q -> P -> BigUnit <> 1  FRG ");
																		// The baht part is shared per small unit. For
																		// example, a DiscBaht of 60 over 30 pieces is 2
																		// each, so a 12-piece line gets 24.
																		AvgDiscBahtPerUnit = (Promotion.PromotionDisc.DiscBaht / SumTotalQty.intValue());
																		AvgDisc += (AvgDiscBahtPerUnit * SumOrderQty.intValue());
																		AvgDiscBaht = (Promotion.PromotionDisc.DiscBaht / SumTotalQty.intValue()) * SumOrderQty.intValue();
																	}

																	Log.d("BB", "Q -> P -> PromotionDisc.DiscBaht  FRG "+ Promotion.PromotionDisc.DiscBaht);
																	Log.d("BB", "Q -> P -> AvgDisc  FRG "+ AvgDisc);
																	Log.d("BB", "Q -> P -> AvgDiscBaht  FRG "+ AvgDiscBaht);

																}else{
																	Log.i("Q -> B  ", "FRG ");


																	if (BigUnit==1){//ราคาของหน่วยใหญ่ (หน่วยใหญ่ต้องมีหน่วยย่อย)
																		Log.d("BB", "Q -> B -> BigUnit == 1  FRG ");
																		Double UnitFactor_Default = Products.Get_UnitFactor_Default(context, ItemCode);
																		AvgDiscBahtPerUnit = (Promotion.PromotionDisc.DiscBaht / SumTotalQtyBigUnit.intValue());
																		AvgDisc = (AvgDiscBahtPerUnit * Math.abs(SumOrderQty / UnitFactor_Default));
																		AvgDiscBaht = (Promotion.PromotionDisc.DiscBaht / SumTotalQtyBigUnit.intValue()) * Math.abs(SumOrderQty / UnitFactor_Default);
																		AvgDiscPerAmt = 0.0;
																	}else{//ราคาของหน่วยย่อย
																		Log.d("BB", "Q -> B -> BigUnit <> 1  FRG ");
																		AvgDiscBahtPerUnit = (Promotion.PromotionDisc.DiscBaht / SumTotalQty.intValue());
																		AvgDisc = (AvgDiscBahtPerUnit * SumOrderQty);
																		AvgDiscBaht = (Promotion.PromotionDisc.DiscBaht / SumTotalQty.intValue()) * SumOrderQty;
																		AvgDiscPerAmt = 0.0;
																	}

																	Log.d("BB", "Q -> B -> AvgDisc  FRG "+ AvgDisc);
																	Log.d("BB", "Q -> B -> AvgDiscBaht  FRG "+ AvgDiscBaht);
																	Log.d("BB", "Q -> B -> AvgDiscPerAmt  FRG "+ AvgDiscPerAmt);
																	Log.d("BB", "Q -> B -> PromotionDisc.AllDisc  FRG "+ Promotion.PromotionDisc.AllDisc);
																	Log.d("BB", "Q -> B -> PromotionDisc.DiscBaht  FRG "+ Promotion.PromotionDisc.DiscBaht);

																	/////////เพิ่มทำ DiscPerAmt/////////////
																	AvgDisc += Promotion.PromotionDisc.DiscPerAmt / SumTotalAmount * Amount;
																	AvgDiscPerAmt = Promotion.PromotionDisc.DiscPerAmt / SumTotalAmount * Amount;
																	Log.d("BB", "Q -> B -> PromotionDisc.DiscPerAmt  FRG "+ Promotion.PromotionDisc.DiscPerAmt);
																	Log.d("BB", "Q -> B -> AvgDisc  FRG "+ AvgDisc);
																	Log.d("BB", "Q -> B -> AvgDiscPerAmt  FRG "+ AvgDiscPerAmt);
																}

																if (BigUnit==1){//ราคาของหน่วยใหญ่ (หน่วยใหญ่ต้องมีหน่วยย่อย)
																	 Log.d("BB", "Q -> BigUnit == 1  FRG ");
																	 // Points are shared by big units, using this line's
																	 // own UnitFactor rather than the default factor used
																	 // for the discount.
																	 AvgPoint = (Promotion.PromotionDisc.Point / SumTotalQtyBigUnit) * Math.abs(SumOrderQty / UnitFactor);
																}else{//ราคาของหน่วยย่อย
																	Log.d("BB", "Q -> BigUnit <> 1  FRG ");
																	AvgPoint = (Promotion.PromotionDisc.Point / SumTotalQty) * SumOrderQty;
																}
																
																Log.d("BB", "Q -> AvgPoint  FRG "+ AvgPoint);

															}else{
																// Shares every component by amount. For example, an
																// AllDisc of 50 over a total of 1000 gives a line
																// worth 200 a share of 10.
																AvgDisc = (Promotion.PromotionDisc.AllDisc/SumTotalAmount)*Amount;
																AvgDiscBaht = (Promotion.PromotionDisc.DiscBaht/SumTotalAmount)*Amount;
																AvgDiscPerAmt = (Promotion.PromotionDisc.DiscPerAmt/SumTotalAmount)*Amount;
																AvgPoint  = (Promotion.PromotionDisc.Point/SumTotalAmount)*Amount;

																Log.d("BB", "A -> AvgDisc  FRG "+ AvgDisc);
																Log.d("BB", "A -> AvgDiscBaht  FRG "+ AvgDiscBaht);
																Log.d("BB", "A -> AvgDiscPerAmt  FRG "+ AvgDiscPerAmt);
																Log.d("BB", "A -> AvgPoint  FRG "+ AvgPoint);
															}
															// Each line share is rounded to 2 places separately,
															// so the line shares can differ from the group total
															// by rounding.
															AvgDisc=RBS.CRound(context, AvgDisc, 2);
															AvgDiscBaht=RBS.CRound(context, AvgDiscBaht, 2);
															AvgDiscPerAmt=RBS.CRound(context, AvgDiscPerAmt, 2);
															
															// Loads this line into Order's static fields first.
															// The accumulations and settings that follow are
															// written back by UpdateDetailFreeGroupPromotion.
															Order.GetDetail(context, Order.OrderNo, Seq, ItemCode,false);
															Order.FreeAvgGroupDisc = Order.FreeAvgGroupDisc + AvgDisc;
															// The discount levels are the group's full values,
															// added to every line rather than shared out.
															Order.FreeGroupDiscLevel1 =Order.FreeGroupDiscLevel1 + Promotion.PromotionDisc.DiscLevel1;
															Order.FreeGroupDiscLevel2 =Order.FreeGroupDiscLevel2 + Promotion.PromotionDisc.DiscLevel2;
															Order.FreeGroupDiscLevel3 =Order.FreeGroupDiscLevel3 + Promotion.PromotionDisc.DiscLevel3;
															Order.FreeGroupDiscPerAmt = Order.FreeGroupDiscPerAmt + AvgDiscPerAmt ;
															Order.FreeGroupDiscBaht = Order.FreeGroupDiscBaht + AvgDiscBaht ;
															Order.GroupPoint = Order.GroupPoint + AvgPoint;
															
															//////////////////////////// ค่านี้ใช้สำหรับคำนวนค่า VAT
															Order.NetAmount =Amount - Order.FreeAvgGroupDisc;
															Order.NetAmount=NumberFormat.format(Order.NetAmount, 4);
															Double VatAmount = OrderLogic.Calculate_VAT_Product(Order.NetAmount, tax_id, tax_price_include, tax_amount);
															VatAmount=NumberFormat.format( VatAmount, 4);
															
															Double NetAmountOfTax;
															// When Factor6 is 1.0, the VAT amount is left as
															// loaded and only NetAmountOfTax is set.
															if(Factor6.equals(1.0)){ //ให้ AVG ด้วย
																NetAmountOfTax = AmountOfTax - AvgDisc;
															}else{
														    	  NetAmountOfTax=0.0;
														    	  Order.VatAmount = VatAmount;
													 		}
															
															Order.FreeBy=Promotion.PromotionItem.PromType;
															Order.NetAmountOfTax=NetAmountOfTax;
															
															Order.Budget.BudgetCode=Promotion.Budget.BudgetCode;
															Order.Budget.AccountCode=Promotion.Budget.AccountCode;
															Order.Budget.SubAccountCode=Promotion.Budget.SubAccountCode;
															Order.Budget.CostCenterCode=Promotion.Budget.CostCenterCode;

															// Persists the Order fields set above for this line,
															// including the budget codes copied from
															// Promotion.Budget.
															IsRecord=SQLiteDB.UpdateDetailFreeGroupPromotion(context);
														}
													}
												}catch(Exception ex) {Function.Msg(context, "ERROR", "ERROR IN CODE(SELECT ORDER DETAIL BY GROUP PROMOTION(dsDetail))(PromotionLogic): "  + ex.toString());Log.e("ERROR", "SELECT ORDER DETAIL BY GROUP PROMOTION(dsDetail)(PromotionLogic): "  + ex.toString());ex.printStackTrace();}
											}
										}
										
									}catch(Exception ex) {Function.Msg(context, "ERROR", "ERROR IN CODE(SELECT ORDER DETAIL BY GROUP PROMOTION(dsGroupItem))(PromotionLogic): "  + ex.toString());Log.e("ERROR", "SELECT ORDER DETAIL BY GROUP PROMOTION(dsGroupItem)(PromotionLogic): "  + ex.toString());ex.printStackTrace();}
								}

								//ถ้ามี Free
								if (BigUnit==1){//ราคาของหน่วยใหญ่ (หน่วยใหญ่ต้องมีหน่วยย่อย)
									// Free goods use the same unit basis as the discount step:
									// big-unit totals when BigUnit is 1, otherwise plain quantity.
									Promotion_StepFree(context,SumTotalQtyBigUnit, SumTotalAmount);
								}else {//ราคาของหน่วยย่อย
									Promotion_StepFree(context,SumTotalQty, SumTotalAmount);
								}
							}
						}
					}
				}
			}
			
			
		}catch(Exception ex) {Function.Msg(context, "ERROR", "FreePromotionGroup)(PromotionLogic): " + ex.toString());Log.e("ERROR", "FreePromotionGroup(PromotionLogic): " + ex.toString());ex.printStackTrace();IsRecord=false;FreeGroupDisc=0.0;}
		// Returns the sum of AllDisc over every qualifying group. Any exception that reaches the
		// outer handler returns 0.0 instead.
		return FreeGroupDisc;
	}
}
