package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PromotionLogic {
	//-------------------------------------------------------------
	public static double Customer_Discount(Context context, Double TotalAfterDisc) {
		Double CustomerDisc = 0.00; // ลดแบบเอามาเฉลี่ยปันให้กับสินค้า เช่น ลด 10% หรือ 100 บาท
		Integer TotalQty = 0;
		Double TotalAmount = 0.00; // ยอดรวมก่อนที่จะลดแบบเฉลี่ยปันให้สินค้า
		// When some lines are marked as not discountable, both the quantity and the base amount
		// count only the lines that can be discounted, so the tier lookup and the spread use the
		// same base.
		if (Order.CheckDetailNoDisc(context, Order.OrderNo)) { // ต้องการลด เฉพาะ รายการที่ให้ลดได้เท่านั้น
			// คิดเฉพาะจำนวนรายการที่ถูกรวมเป็นยอดสำหรับนำไปลดแบบเอามาเฉลี่ยปันให้กับสินค้า
			TotalQty = Order.GetDetailOrderQty(context, Order.OrderNo, true);
			// คิดเฉพาะยอดสำหรับนำไปลดแบบเอามาเฉลี่ยปันให้กับสินค้า
			TotalAmount = Order.GetNetAmountForCustomerDiscount(context, Order.OrderNo);
		} else {
			TotalQty = Order.GetDetailOrderQty(context, Order.OrderNo); // คิดทุกรายการ
			TotalAmount = TotalAfterDisc; // คำนวณทุกรายการ
		}
		try {
			Promotion.GetDiscSeqHeader(context, Customer.DiscSeq, "CU"); // DiscSeq TypePromotion = CU (Customer Promotion)
			if (Promotion.DiscSeqHeader.IsRecord) { // มี DiscSeq ของ Customer
				String PromotionPriority = "0";
				if ("1".equals(Promotion.DiscSeqHeader.IsPromotion)) { // DiscSeq ของ Customer ใช้ร่วมกับ Promotion
					DateFormat formatter ; 
					formatter = new SimpleDateFormat("yyyy-MM-dd" );
					//*** ตรวจสอบ วันที่เริ่มต้น ถ้ามากกว่าวันปัจจุบัน ให้ string เป็น 0 และ ตรวจสอบ วันที่สิ้นสุด ถ้าน้อยกว่าวันปัจจุบัน ให้ string เป็น 0
					Date StartDate = (Date)formatter.parse(Promotion.DiscSeqHeader.PromoStartDate); 
					Date CurDate = (Date)formatter.parse(RBS.CurrentDate); 
					Date EndDate = (Date)formatter.parse(Promotion.DiscSeqHeader.PromoEndDate); 
					
					// The promotion tier ("1") applies only when the current date falls inside the
					// start and end dates, both ends included. Otherwise the plain customer tier
					// ("0") is used.
					if ((StartDate.before(CurDate) || StartDate.equals(CurDate)) && (EndDate.after(CurDate) || EndDate.equals(CurDate)))
						PromotionPriority = "1";
					else
						PromotionPriority = "0";		
				}
				Promotion.GetDiscSeqDetail(context, PromotionPriority, TotalQty, TotalAmount); // หา DiscSeqDetail primary key = Seq, TypePromotion = CU (Customer Promotion) 
				if (Promotion.DiscSeqDetail.IsRecord) { // มี DiscSeqDetail ของ Customer, PromotionPriority
					// Any BreakBy or DiscFor code other than Q/A or A/P leaves CustomerDisc at 0.
					if ("Q".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) { // Q=Quantity, A=Amount
						if ("A".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase())) // Discount (A=Amount, P=Percent)
							CustomerDisc = TotalQty * Promotion.DiscSeqDetail.DiscAmt; // คูณ จำนวนสินค้าทั้งหมด x ส่วนลดต่อจำนวน (Discount by Amount, Break by Quantity)
						else if ("P".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase()))
							CustomerDisc = (TotalAmount * (Promotion.DiscSeqDetail.DiscPer / 100)); // Discount by Percent, Break by Quantity
					} else if ("A".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) { // Q=Quantity, A=Amount
						if ("A".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase())) // Discount (A=Amount, P=Percent)
							CustomerDisc = (Math.abs((TotalAmount / Promotion.DiscSeqDetail.BreakAmt))) * Promotion.DiscSeqDetail.DiscAmt; // Discount by Amount, Break by Amount
						else if("P".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase()))
							CustomerDisc = (TotalAmount * (Promotion.DiscSeqDetail.DiscPer / 100)); // Discount by Percent, Break by Amount
					}
					CustomerDisc = NumberFormat.format(CustomerDisc, 4);
					
					
					Double AvgDisc = 0.00;
					Short Seq;
					int Qty;
					String ItemCode;
					Double NetAmount, Amount;
					
					// The cursor is moved to the first row here and again in the guard below, so a
					// row count of zero skips the whole spread loop and leaves every detail line
					// unchanged.
					Cursor RSet = SQLiteDB.SelectDetailForCustomerDisc(Order.OrderNo); // เอา detail มาเฉลี่ยส่วนลด
					RSet.moveToFirst();
					try {
						if ((RSet.getCount() > 0) && (RSet.moveToFirst())) {
							do {
								Seq = (short) RSet.getInt(RSet.getColumnIndex("Seq"));
								ItemCode = RSet.getString(RSet.getColumnIndex("ItemCode"));
								Qty = RSet.getInt(RSet.getColumnIndex("OrderQty"));
								Amount = RSet.getDouble(RSet.getColumnIndex("Amount"));
								NetAmount = RSet.getDouble(RSet.getColumnIndex("NetAmount"));
								String VatStatus = RSet.getString(RSet.getColumnIndex("VatStatus"));
								
								if ("Q".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) { // Q=Quantity, A=Amount
									// Break by quantity shares the discount equally per unit. For
									// example, a discount of 100 on 20 units gives 5 per unit, so
									// a line of 4 units takes 20. TotalQty is the same count that
									// picked the discount tier, so the shares add back up to
									// CustomerDisc.
									Double Disc = CustomerDisc / TotalQty;
									AvgDisc = Disc * Qty; // ลดเฉพาะ Item Code นั้นๆ  ---//
								}else if ("A".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) // Q=Quantity, A=Amount
									AvgDisc = CustomerDisc / TotalAmount * NetAmount; // หารส่วนลด ปันไปตามสัดส่วน ของ NetAmount
								
								AvgDisc = Function.CRound(context, AvgDisc, (short) 2, 4);
								// The VAT is recomputed from the net amount after the per-line
								// share has been taken off, so it must come after the rounding
								// above.
								NetAmount = NetAmount - AvgDisc;
								Double VatAmount = OrderLogic.Calculate_Vat(context, NetAmount, VatStatus); // Vat ของ SKU ที่ถูกขาย
								// GetDetail loads the line into the shared Order fields. The two
								// assignments after it overwrite that loaded state, and
								// UpdateDetailCustomerDisc then writes it back. Keep this order so
								// the update sees the new values.
								Order.GetDetail(context, Order.OrderNo, Seq, ItemCode, false);
								Order.AvgCustDisc = AvgDisc;
								Order.VatAmount = VatAmount; // VAT AMOUNT
								SQLiteDB.UpdateDetailCustomerDisc(context);
							} while (RSet.moveToNext());
						}
					} catch (Exception e) {
						Function.Msg(context, "ERROR", "ERROR IN CODE SelectDetailForCustomerDisc)(PromotionLogic): " + e.toString());
						Log.e("ERROR","SelectDetailForCustomerDisc(PromotionLogic): " + e.toString());
						e.printStackTrace();
					}
					// This runs only when a discount tier matched, and after every line has been
					// updated.
					DiscSeq_StepFreeSKU(context, Promotion.DiscSeqDetail.Promotion, TotalQty, TotalAmount);
				}
			}
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE Customer_Discount)(PromotionLogic): " + e.toString());
			Log.e("ERROR","Customer_Discount(PromotionLogic): " + e.toString());
			e.printStackTrace();
		}
		return CustomerDisc;
	}

	//-------------------------------------------------------------
	public static void ToMsg(Context context, String Title, String MyMessage) {
		try {
			Function.Msg(context, Title, MyMessage);
		} catch (Exception e) {
			Log.e("ERROR","ToMsg(PomotionLogic): " + e.toString());
			e.printStackTrace();
		}
	}
	
	
	public static double BillDiscount_By_Customer(Context context, Double TotalAfterDisc)
	{
		Log.i("BB","BillDiscount_By_Customer");
		Cursor RSet ;
		
		Double CustomerDisc = 0.00; // ลดแบบเอามาเฉลี่ยปันให้กับสินค้า เช่น ลด 10% หรือ 100 บาท
		Integer TotalQty = 0;
		Double AvgDisc =0.00, Avg_Diff ;
		Double VatAmount =0.00;
		
		Double Avg_Detail = 0.00;
		
		Double TotalAmount;
		// -------------- หาก่อน ว่า ต้องใช้ TotalAmount เต็มๆ หรือ เฉพาะรายการาที่ลดได้ ---//
		Boolean CheckNoDisc = false;
		System.out.println("CheckDetailNoDisc");
		CheckNoDisc = Order.CheckDetailNoDisc(context, Order.OrderNo);
		if (CheckNoDisc) 
		{
			TotalQty = Order.GetDetailOrderQty(context, Order.OrderNo, true); // คิดเฉพาะรายการที่ลดได้
			TotalAmount = Order.GetNetAmountForCustomerDiscount(context, Order.OrderNo); // คิดเฉพาะยอดรวมของแต่ละรายการที่ลดได้
		}
		else 
		{
			TotalQty = Order.GetDetailOrderQty(context, Order.OrderNo); // คิดทุกรายการ
			TotalAmount = TotalAfterDisc; // คำนวณทุกรายการ
		}
		 // ------------------------------------------------------------------//
		 
		try
		{
			// With no quantity to share across, the whole bill discount step and the free SKU step
			// are skipped, and 0 is returned.
			if (TotalQty != 0)
			{
				// ---------- ค้นหาเงื่อนไขการลดตัว Bill ก่อน ---------------------------------------//
					System.out.println("GetDiscSeqHeader_New");
					Log.d("BB","UseBillDiscount : " + Customer.UseBillDiscount);
					
					Promotion.GetDiscSeqHeader_New (context,Customer.UseBillDiscount);
					
					if (Promotion.DiscSeqHeader.IsRecord)
					{	
						// ---------- ค้นหาเงื่อนไข detail ภายในการลดตัว Bill ---------------------------------------//
						System.out.println("GetDiscSeqDetail_New");
						Promotion.GetDiscSeqDetail_New(context, TotalQty, TotalAmount);
						if (Promotion.DiscSeqDetail.IsRecord)
						{
							System.out.println("DiscSeqDetail.BreakAmt= " + Promotion.DiscSeqDetail.BreakAmt);
							System.out.println("DiscSeqDetail.DiscAmt= " + Promotion.DiscSeqDetail.DiscAmt);
							System.out.println("SumAmount " + TotalAmount);
							
							System.out.println("DiscSeqDetail.DiscPer = " + Promotion.DiscSeqDetail.DiscPer);
							
							if ("Q".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) 
							{// Q=Quantity, A=Amount
								System.out.println("DiscSeqHeader.BreakBy=Q");
								if ("A".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase())) 
								{ // ถ้าส่วนลดเป็น amount
									CustomerDisc = TotalQty * Promotion.DiscSeqDetail.DiscAmt; // (Discount by Amount, Break by Quantity)
									System.out.println("DiscSeqHeader.DiscFor=A");
								}else if ("P".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase())) 
								{ // ถ้าส่วนลดเป็น เปอร์เซนต์
									CustomerDisc = (TotalAmount * (Promotion.DiscSeqDetail.DiscPer / 100)); // Discount by Percent, Break by Quantity
									System.out.println("DiscSeqHeader.DiscFor=P");
								}
							}else if ("A".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) // Q = Quantity, A = Amount
							{ 
								System.out.println("DiscSeqHeader.BreakBy=A");
								
								if ("A".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase())) 
								{ // Discount (A = Amount, P = Percent)
									// Here the amount-break discount is the fixed tier amount, not
									// scaled by TotalAmount / BreakAmt as in Customer_Discount.
									CustomerDisc = Promotion.DiscSeqDetail.DiscAmt;
									
									System.out.println("DiscSeqHeader.DiscFor=A");
								}else if ("P".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase())) 
								{ // ถ้าส่วนลดเป็น เปอร์เซนต์
									CustomerDisc = (TotalAmount * (Promotion.DiscSeqDetail.DiscPer / 100)); // Discount by Percent, Break by Amount
									System.out.println("DiscSeqHeader.DiscFor=P");
								}
							}
							
							
							// ----------------------- end Bill Discount ---------------------------------------------//
							
							
						}

						// This rounds even when no detail tier matched, in which case CustomerDisc
						// stays 0. The detail loop still runs and writes a zero share to each
						// line.
						CustomerDisc = RBS.Round(CustomerDisc);
						// -------------------------------------------------------------------------------------//
						
						Short Seq;
						int Qty;
						String ItemCode;
						Double Amount = 0.00, NetAmount = 0.00;
						
						System.out.println("SelectDetailForCustomerDisc");
						RSet = SQLiteDB.SelectDetailForCustomerDisc(Order.OrderNo); // เอา detail มาเฉลี่ยส่วนลด
						if ((RSet.getCount() > 0) && (RSet.moveToFirst())) 
						{ 
							do 
							{
								Seq = (short) RSet.getInt(RSet.getColumnIndex("Seq"));
								ItemCode = RSet.getString(RSet.getColumnIndex("ItemCode"));
								Qty = RSet.getInt(RSet.getColumnIndex("OrderQty"));
								Amount = RSet.getDouble(RSet.getColumnIndex("Amount"));
								NetAmount = RSet.getDouble(RSet.getColumnIndex("NetAmount"));
								String VatStatus = RSet.getString(RSet.getColumnIndex("VatStatus"));
								double FactorX = RSet.getDouble(RSet.getColumnIndex("Factor6"));
								String  tax_id = RSet.getString(RSet.getColumnIndex("tax_id"));
								String  tax_price_include = RSet.getString(RSet.getColumnIndex("tax_price_include"));
								Double  tax_amount = RSet.getDouble(RSet.getColumnIndex("tax_amount"));
								
								
								if ("Q".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) 
								{// Q=Quantity, A=Amount
									// The same per-unit spread as Customer_Discount. TotalQty is
									// known to be non-zero here because of the guard above.
									Double Disc2 = (double) CustomerDisc / (double) TotalQty;
									
									AvgDisc = Disc2 * Qty; // ลดเฉพาะ Item Code นั้นๆ  ---//
									System.out.println("DiscSeqHeader.BreakBy=Q");
								}
								else if ("A".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) // Q=Quantity, A=Amount
								{
									AvgDisc = CustomerDisc / TotalAmount * NetAmount; // หารส่วนลด ปันไปตามสัดส่วน ของ NetAmount
									System.out.println("DiscSeqHeader.BreakBy=A");
								}
								
								Log.i("BB","AvgDisc : " + AvgDisc);
								AvgDisc = RBS.CRound(context, AvgDisc, 4);
								
								// The rounded shares are summed so the rounding leftover can be
								// posted afterwards.
								Avg_Detail = Avg_Detail + AvgDisc;
								
								NetAmount = NetAmount - AvgDisc;
								
								NetAmount = NumberFormat.format(NetAmount, 4);
								
								VatAmount = OrderLogic.Calculate_VAT_Product(NetAmount, tax_id, tax_price_include, tax_amount);
								VatAmount = NumberFormat.format(VatAmount, 4);
								
								Log.i("BB","AvgDisc : " + AvgDisc);
								Log.i("BB","NetAmount : " + NetAmount);
								Log.i("BB","VatAmount : " + VatAmount);
								// ----------------------------------------------------- //
								
								
								System.out.println("GetDetail");
								Order.GetDetail(context, Order.OrderNo, Seq, ItemCode, false);
								Order.AvgCustDisc = AvgDisc;
								
								// ถ้า Factor6 = 1 ให้ใช้ VatAmount เดิม --//
								if (!(FactorX == 1))
								{
									Order.VatAmount = VatAmount; // VAT AMOUNT
								}
								
								System.out.println("UpdateDetailCustomerDisc");
								SQLiteDB.UpdateDetailCustomerDisc(context);
								
							} while (RSet.moveToNext());
						}
					// ---------- เมื่อจบ Bill Discount ให้ RUN Free Service ต่อ ------------------------------------ //
					System.out.println("DiscSeq_StepFreeSKU_New");
					DiscSeq_StepFreeSKU_New(context, TotalQty, TotalAmount);
				}
			}
			
			// Avg_Diff = Sale Order.Discount Amount - Order Detail. Average Discount Amount
			if (CustomerDisc > 0)
			{
				System.out.println("CustomerDisc>0");
				Log.i("BB", "CustomerDisc : " + CustomerDisc);
				Log.i("BB", "Avg_Detail : " + Avg_Detail);
				Log.i("BB", "Avg_Detail : Round : " + RBS.Round(Avg_Detail));
				Avg_Detail = RBS.Round(Avg_Detail);
				
				if (!(CustomerDisc == Avg_Detail))
				{
					Avg_Diff = CustomerDisc - Avg_Detail;
					
					Avg_Diff = RBS.Round(Avg_Diff); 
					
					Log.i("BB", "Avg_Diff : " + Avg_Diff);

					if (Math.abs(Avg_Diff) > 0) 
					{
						Order.Update_Diff_AvgCustDisc(context, Order.OrderNo, Avg_Diff);
					}
				}
			}
		}
		catch (Exception e) {
			// Errors are only logged here, with no message to the user, and whatever CustomerDisc
			// was reached so far is returned.
			Log.e("ERROR", "ToMsg(BillDiscount_By_Customer): " + e.toString());
			e.printStackTrace();
		}
		return CustomerDisc;
	}
	//-------------------------------------------------------------
	public static String Set_Promotion(Context context, String _promtype, String _custno)
	{
		Log.d("BB","Set_Promotion : " + _promtype);
		Cursor cProm = null ;
		boolean Result ;
		String PromNo ;
		String Selected_PromNo = "" ;
		
		try
		{
			if (_promtype.equals("GPL"))
			{
				cProm = Customer.Select_PriceList(context);
				if(cProm.getCount() > 0 )
				{
					if(cProm.moveToFirst())
					{
						do
						{
							PromNo = cProm.getString(cProm.getColumnIndex("PriceListDesc"));
							
							// GPL and the default branch check with Exist_Customer_ODOO, while BLL
							// and CBS use Exist_Customer.
							Result = Promotion.Exist_Customer_ODOO(context, _promtype,PromNo, _custno);
							if(Result)
							{
								// For single-result types, the first price list or promotion the
								// customer qualifies for wins, and the rest are not checked.
								Selected_PromNo = PromNo ;
								break;
							}
							else
							{
								Selected_PromNo  = "";
							}
						
						}
						while(cProm.moveToNext());
					}
					
				}
				
			}
			else if (_promtype.equals("BLL"))
			{
				cProm = Customer.Select_BillDiscount(context);
				if(cProm.getCount() > 0 )
				{
					if(cProm.moveToFirst())
					{
						do
						{
							PromNo = cProm.getString(cProm.getColumnIndex("DiscSeq"));
							
							Result = Promotion.Exist_Customer(context, _promtype,PromNo, _custno);
							if(Result)
							{
								Selected_PromNo = PromNo ;
								break;
							}
							else
							{
								Selected_PromNo  = "";
							}
						
						}
						while(cProm.moveToNext());
					}
					
				}
				
			}
			else if (_promtype.equals("CBS"))
			{
				cProm = ComboSet.Select_Header(context);
				if(cProm.getCount() > 0 )
				{
					if(cProm.moveToFirst())
					{
						do
						{
							PromNo = cProm.getString(cProm.getColumnIndex("CSetNo"));
							
							Result = Promotion.Exist_Customer(context, _promtype,PromNo, _custno);
							if(Result)
							{
								// Combo sets gather every match into a quoted, comma-separated
								// list, e.g. 'C1','C2'. The trailing comma is removed afterwards,
								// and no match gives "".
								Selected_PromNo = Selected_PromNo + "'" + PromNo + "'," ;
							}
						
						}
						while(cProm.moveToNext());
						if (Selected_PromNo.endsWith(","))
						{
							Selected_PromNo = Selected_PromNo.substring(0, Selected_PromNo.length()- 1  ) ;
						}
					
					}
					
				}
				
			}
			else
			{
				cProm = Promotion.Select_Promotion_Header(context,_promtype);
				if(cProm.getCount() > 0 )
				{
					if(cProm.moveToFirst())
					{
						do
						{
							PromNo = cProm.getString(cProm.getColumnIndex("PromNo"));
							
							Result = Promotion.Exist_Customer_ODOO(context, _promtype,PromNo, _custno);
							if(Result)
							{
								Selected_PromNo = PromNo ;
								break;
							}
							else
							{
								Selected_PromNo  = "";
							}
						
						}
						while(cProm.moveToNext());
					}
					
				}
			}
					
		}
		catch(Exception e){
			// Any failure returns "" so that callers see no promotion. The finally block closes
			// the cursor on every path.
			Selected_PromNo  = "";
			Function.Msg(context, "ERROR", "PromotionLogic.Set_Promotion : " + e.toString());
			Log.e("ERROR", "PromotionLogic.Set_Promotion : " + e.toString());
			e.printStackTrace();
		}
		finally{
			if (cProm!=null)
			{
				cProm.close();
			}
		}
		return Selected_PromNo;
	}

}
