/*
 * Static order and document logic for a van-sales app, working through shared static records on
 * Order, Sales, Customer, RBS and SysConf rather than through arguments and return values. The
 * New_* methods take a number from a document-number format, fill a header record with defaults
 * and save it through SQLiteDB; the Check_* methods delete a still-empty header and hand its
 * number back to the format. Update_Order rebuilds an order's totals in a fixed order: prices,
 * promotions by priority, combo sets, customer discount, percent discount, fixed discount, then
 * header totals, credit and free-goods checks. The Cancel_* methods return stock, cancel payments,
 * reverse customer credit and mark the document "C". Callers must load the current order and
 * customer into those static records before calling.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderLogic {

    /**
     * Static status written by most document-creation, cancel and update methods before they
     * return it, so it only reflects the latest such call; Check_OrderHeader writes it but returns
     * its own local Result.
     */
    private static Boolean result;

    public static Boolean New_Invoice(Context pContext)
    {
        // Reserves the next invoice number, fills the static Order header with zero totals, status
        // "N" and sync 0, and saves it. The number is committed to its format only after the save
        // succeeds. Returns false when no number can be made, when the save fails or when an
        // exception is caught; on success it returns the result of committing the number.
        Log.d("BB", "New_Invoice");
        result = false;
        try {
            // Init
            Sales.InvoiceNo = "";        // Auto Running (Document Type)
            // An empty string here means no number was produced; the check below stops before any
            // header field is touched.
            Sales.InvoiceNo = Sales.InvoiceFormat.New_DocumentNo(pContext);
            if(Sales.InvoiceNo.equals("")) {
                RBS.MessageBox(pContext, "New Invoice", pContext.getResources().getString(R.string.Invaliddocument));
                return false;
            }

            Order.IsRecord = false;
            Order.OrderNo = Sales.InvoiceNo;
            // OrderDate swaps slashes for dashes. Unlike New_OrderBooking and New_TempInvoice,
            // VDate on the line further down keeps CurrentDate as it is, slashes included.
            Order.OrderDate = RBS.CurrentDate.replace("/", "-");        // Current Date
            // 24-hour hours and minutes, in the device's default time zone and locale.
            SimpleDateFormat TimeFormat = new SimpleDateFormat("HH:mm");
            Order.OrderTime = TimeFormat.format(new Date());

            Order.SalesNo = Sales.sales_id;
            Order.CustNo = Customer.CustNo;
            Order.VatType = "";
            Order.VDate = RBS.CurrentDate;
            Order.TotalBeforeDisc = 0.0;
            Order.CustDisc = 0.0;
            Order.ShopTypeDisc = 0.0;
            Order.TotalAfterDisc = 0.0;
            Order.VatTotal = 0.0;
            Order.NetTotal = 0.0;
            Order.OrderStatus = "N";
            Order.SyncStatus = 0;
            Order.Note = "-";
            Order.VanNo = Sales.VanNo;
            // The price list and credit limit start from the customer; Update_OrderHeaderTotal
            // later sets CreditLimit to the non-VAT net total.
            Order.PriceListNo = Customer.PriceListNo;        // Default from Customer
            Order.OverCredit = 0.0;
            Order.CreditLimit = Customer.Limit;
            // The "VS" prefix is what Check_OrderHeader, the Cancel_* methods and Update_Status_P
            // test with startsWith, and the customer's pay type follows it, so a "CR" customer
            // gets "VSCR".
            Order.OrderType = "VS" + Customer.PayType;
            Order.TotalPoint = 0;
            Order.TotalCoupon = 0.0;
            Order.CompanyID = Sales.CompanyID;
            Order.BranchCode = Sales.BranchCode;
            Order.Latitude = RBS.Latitude;
            Order.Longtitude = RBS.Longitude;
            Order.SatelliteTime = "";
            Order.BranchNo = "";
            // The header is saved before the number is committed, so a failed save leaves the
            // invoice counter as it was.
            result = SQLiteDB.SaveHeader(pContext);
            if (result) {
                // The result becomes the commit's outcome. The credit refresh that follows reads
                // the header just saved, and its own return value is not used.
                result = Sales.InvoiceFormat.Update_DocumentNo(pContext, Sales.InvoiceNo);
                // Get Credit Balance
                Update_CreditLimit(pContext);
            }

        }catch (Exception e){
            // Errors go to a dialog and the log; result is forced to false so the caller sees the
            // failure.
            RBS.MessageBox(pContext, "New_Invoice", "ERROR : " + e.getMessage());
            Log.e("New_Invoice", "ERROR : " + e.getMessage());
            e.printStackTrace();
            result = false;
        }
        finally
        {
            Log.d("BB", "result : " + result);
        }

        return result;
    }

    public static Boolean New_OrderBooking(Context pContext)
    {
        // Same steps as New_Invoice, but with the order-booking number format, type "OB" plus the
        // pay type, and VDate with dashes. The "OB" prefix sends these headers to the non-"VS"
        // branches of Check_OrderHeader and of the cancel methods, where credit is adjusted for
        // every pay type.
        Log.d("BB", "New_OrderBooking");
        result = false;
        try{
            // Init
            Sales.OrderBookingNo = "";        // Auto Running (Document Type)
            Sales.OrderBookingNo = Sales.OrderBookingFormat.New_DocumentNo(pContext);
            if(Sales.OrderBookingNo.equals("")) {
                RBS.MessageBox(pContext, "New Invoice", pContext.getResources().getString(R.string.Invaliddocument));
                return false;
            }

            Order.IsRecord = false;
            Order.OrderNo = Sales.OrderBookingNo;
            Order.OrderDate = RBS.CurrentDate.replace("/", "-");        // Current Date
            SimpleDateFormat TimeFormat = new SimpleDateFormat("HH:mm");
            Order.OrderTime = TimeFormat.format(new Date());
            Order.SalesNo = Sales.sales_id;
            Order.CustNo = Customer.CustNo;
            Order.VatType = "";
            Order.VDate = RBS.CurrentDate.replace("/", "-");
            Order.TotalBeforeDisc = 0.0;
            Order.CustDisc = 0.0;
            Order.ShopTypeDisc = 0.0;
            Order.TotalAfterDisc = 0.0;
            Order.VatTotal = 0.0;
            Order.NetTotal = 0.0;
            Order.OrderStatus = "N";
            Order.SyncStatus = 0;
            Order.Note = "-";
            Order.VanNo = Sales.VanNo;
            Order.PriceListNo = Customer.PriceListNo;        // Default from Customer
            Order.OverCredit = 0.0;
            Order.CreditLimit = Customer.Limit;
            Order.OrderType = "OB" + Customer.PayType;
            Order.TotalPoint = 0;
            Order.TotalCoupon = 0.0;
            Order.CompanyID = Sales.CompanyID;
            Order.BranchCode = Sales.BranchCode;
            Order.Latitude = RBS.Latitude;
            Order.Longtitude = RBS.Longitude;
            Order.SatelliteTime = "";
            Order.BranchNo = "";
            result = SQLiteDB.SaveHeader(pContext);
            if (result) {
                // Commits the booking number only after the header is saved, as in New_Invoice.
                result = Sales.OrderBookingFormat.Update_DocumentNo(pContext, Sales.OrderBookingNo);
                // Get Credit Balance
                Update_CreditLimit(pContext);
            }

        }catch (Exception e){
            RBS.MessageBox(pContext, "New_OrderBooking", "ERROR : " + e.getMessage());
            Log.e("New_OrderBooking", "ERROR : " + e.getMessage());
            e.printStackTrace();
            result = false;
        }
        finally
        {
            Log.d("BB", "result : " + result);
        }

        return result;
    }

    public static Boolean New_TempInvoice(Context pContext)
    {
        // Same steps as New_Invoice, but the number comes from the temporary-invoice format and
        // the type is still "VS". Check_OrderHeader treats a "VS" order of a "CR" customer as a
        // temporary invoice when it removes an empty header.
        Log.d("BB", "New_TempInvoice");
        result = false;
        try {
            // Init
            Sales.TempInvoiceNo = "";        // Auto Running (Document Type)
            Sales.TempInvoiceNo = Sales.TempInvoiceFormat.New_DocumentNo(pContext);
            if(Sales.TempInvoiceNo.equals("")) {
                RBS.MessageBox(pContext, "New Temp Invoice", pContext.getResources().getString(R.string.Invaliddocument));
                return false;
            }

            Order.IsRecord = false;
            Order.OrderNo = Sales.TempInvoiceNo;
            Order.OrderDate = RBS.CurrentDate.replace("/", "-");        // Current Date
            SimpleDateFormat TimeFormat = new SimpleDateFormat("HH:mm");
            Order.OrderTime = TimeFormat.format(new Date());
            Order.SalesNo = Sales.sales_id;
            Order.CustNo = Customer.CustNo;
            Order.VatType = "";
            Order.VDate = RBS.CurrentDate.replace("/", "-");
            Order.TotalBeforeDisc = 0.0;
            Order.CustDisc = 0.0;
            Order.ShopTypeDisc = 0.0;
            Order.TotalAfterDisc = 0.0;
            Order.VatTotal = 0.0;
            Order.NetTotal = 0.0;
            Order.OrderStatus = "N";
            Order.SyncStatus = 0;
            Order.Note = "-";
            Order.VanNo = Sales.VanNo;
            Order.PriceListNo = Customer.PriceListNo;        // Default from Customer
            Order.OverCredit = 0.0;
            Order.CreditLimit = Customer.Limit;
            Order.OrderType = "VS" + Customer.PayType;
            Order.TotalPoint = 0;
            Order.TotalCoupon = 0.0;
            Order.CompanyID = Sales.CompanyID;
            Order.BranchCode = Sales.BranchCode;
            Order.Latitude = RBS.Latitude;
            Order.Longtitude = RBS.Longitude;
            Order.SatelliteTime = "";
            Order.BranchNo = "";
            result = SQLiteDB.SaveHeader(pContext);
            if (result) {
                // Commits the temporary-invoice number only after the header has been saved.
                result = Sales.TempInvoiceFormat.Update_DocumentNo(pContext, Sales.TempInvoiceNo);
                // Get Credit Balance
                Update_CreditLimit(pContext);
            }

        }catch (Exception e){
            RBS.MessageBox(pContext, "New_TempInvoice", "ERROR : " + e.getMessage());
            Log.e("New_TempInvoice", "ERROR : " + e.getMessage());
            e.printStackTrace();
            result = false;
        }
        finally
        {
            Log.d("BB", "result : " + result);
        }

        return result;
    }

    public static String Show_Onhand(Context pContext, String iItemCode, Integer iOnhandQty)
    {
        // Splits an on-hand quantity in base units into a text of whole larger units, taken
        // greedily in the cursor's row order. Each stored UnitFactor is taken as a fraction and
        // inverted: a factor of 1/12 gives 12 base units per unit. Example: 30 with factors 1/12
        // then 1 gives 2 of the first unit (30/12), leaving 6, then 6 of the second, so "2<name>
        // 6<name> ", with no space between count and name. The input's sign only decides the
        // parentheses added at the end.
        String strOnhand = "";
        Cursor cUnit = null;
        Integer QtyCS = 0;

        // The split works on the absolute value; a negative quantity is marked afterwards in
        // finally.
        int tempOnhandQty = Math.abs(iOnhandQty);
        Log.d("BB", "tempOnhandQty : "+tempOnhandQty);

        try {
                // Unit rows come from the customer's price list, filtered by the item and the
                // quantity.
                cUnit = Products.Select_UnitOfItem_byFactor(pContext, Customer.PriceListNo, iItemCode, tempOnhandQty);
                if (cUnit.getCount() > 0)
                {
                    int colUnitName = cUnit.getColumnIndexOrThrow("UnitName");
                    int colUnitFactor = cUnit.getColumnIndexOrThrow("UnitFactor");

                    if (cUnit.moveToFirst()) {
                        do {
                            Double dUnitFactor = cUnit.getDouble(colUnitFactor);

                            // Rows with a zero or negative factor are skipped, so 1/dUnitFactor
                            // cannot divide by zero here.
                            if(dUnitFactor > 0) {
                                Double uF = 1/dUnitFactor;
                                Log.d("BB", "UnitFactor : "+uF);
                                // Truncates to an int. A factor above 1 inverts to less than 1 and
                                // becomes 0, so the integer division below throws, and the catch
                                // turns the text empty.
                                Integer UnitFactor = uF.intValue();

                                QtyCS = Math.abs(tempOnhandQty / UnitFactor);
                                Log.d("BB", "QtyCS : "+QtyCS);
                                if (QtyCS > 0) {
                                    strOnhand = strOnhand + QtyCS + cUnit.getString(colUnitName) + " ";
                                    // Keeps only the remainder for the next, smaller unit; 30
                                    // minus 2 times 12 leaves 6.
                                    tempOnhandQty = tempOnhandQty - (QtyCS * UnitFactor);
                                }
                                Log.d("BB", "tempOnhandQty : "+tempOnhandQty);
                            }
                        } while (cUnit.moveToNext());
                    }
                }
        } catch (Exception e) {
            // Any failure shows an empty text rather than a partial split.
            strOnhand = "";
        } finally {
            if (cUnit != null) cUnit.close();
            // Negative stock is shown in parentheses
            if (iOnhandQty < 0) {
                // Runs even after the catch, so a negative input whose split failed becomes "()".
                strOnhand = "(" + strOnhand.trim() + ")";
            }
        }
        return strOnhand;
    }

    public static String Show_Onhand_NEW(Context pContext, String iItemCode, Integer iOnhandQty)
    {
        // Same greedy split as Show_Onhand, but the units come from SQLiteDB.getUnitOfItem and
        // UnitFactor is used as a whole multiplier, not inverted. Each part is "count name"
        // followed by two spaces, and a negative input gets a leading "-", with nothing trimmed.
        // Example: -30 with factors 12 then 1 gives "-2 <name>  6 <name>  ".
        String strOnhand = "";

        Integer iOnhandQty_NEW = Math.abs(iOnhandQty);

        try {
            Cursor cUnit = SQLiteDB.getUnitOfItem(iItemCode);
            if (cUnit.getCount() > 0)
            {
                int UnitName1 = cUnit.getColumnIndexOrThrow("UnitName");
                int UnitFactor1 = cUnit.getColumnIndexOrThrow("UnitFactor");

                if (cUnit.moveToFirst()) {

                    do {
                        if( cUnit.getInt(UnitFactor1) > 0 ){
                            // Integer division: 30/12 is 2 and the 6 left over carries on to the
                            // next row.
                            Integer QtyCS = Math.abs(iOnhandQty_NEW / cUnit.getInt(UnitFactor1));
                            if (QtyCS > 0) {
                                strOnhand = strOnhand + QtyCS + " " + cUnit.getString(UnitName1) + "  ";
                                iOnhandQty_NEW = iOnhandQty_NEW - (QtyCS * cUnit.getInt(UnitFactor1));
                            }
                        }
                    } while (cUnit.moveToNext());

                }//move To First
            }//count >

        } catch (Exception e) {
            strOnhand = "";
        } finally {
            // The minus sign is added in finally, so a failed split with a negative input returns
            // just "-".
            if(iOnhandQty < 0)
                strOnhand = "-"+strOnhand;

        }


        return strOnhand;
    }

    public static Double Show_Onhand_Price(Context pContext, String iItemCode, Integer iOnhandQty)
    {

        // Values an on-hand quantity using the same greedy unit split as Show_Onhand_NEW, adding
        // count times UnitPrice for each unit used. Example: 30 with factor 12 at price 100 and
        // factor 1 at price 10 gives 2×100 + 6×10 = 260. The sign of the input is dropped, and
        // base units left over after the last row add nothing.
        Double TotalAmount = 0.0;

        Cursor cUnit = null;
        Integer QtyCS = 0;
        Integer iOnhandQty_NEW = Math.abs(iOnhandQty);

        try {
            cUnit = SQLiteDB.getUnitOfItem(iItemCode);
            if (cUnit.getCount() > 0)
            {
                int UnitFactor1 = cUnit.getColumnIndexOrThrow("UnitFactor");
                int UnitPrice1 = cUnit.getColumnIndexOrThrow("UnitPrice");

                if (cUnit.moveToFirst()) {
                    do {

                        if( cUnit.getInt(UnitFactor1) > 0 ){

                            QtyCS = Math.abs(iOnhandQty_NEW / cUnit.getInt(UnitFactor1));

                            if (QtyCS > 0) {
                                // Reduces the remaining quantity before pricing, but the price
                                // uses QtyCS, which is fixed for this row.
                                iOnhandQty_NEW = iOnhandQty_NEW - (QtyCS * cUnit.getInt(UnitFactor1));
                                TotalAmount = TotalAmount + ( QtyCS * cUnit.getDouble(UnitPrice1));
                            }

                        }
                    } while (cUnit.moveToNext());

                }//move To First
            }//count >

        } catch (Exception e) {
            // Any failure values the stock at 0.0.
            TotalAmount = 0.0;
        } finally {
            if (cUnit != null) cUnit.close();
        }
        return TotalAmount;
    }

    // VAT of an amount
    public static Double Calculate_Vat(Context pContext, Double Amount, String VatStatus)
    {
        // Computes VAT with the system rate. With VATTYPE "IV" the amount already includes VAT and
        // the VAT part is taken out: 107 at 7% gives 107×7/107 = 7. Any other VATTYPE, null
        // included, adds VAT on top: 100 at 7% gives 7. A VatStatus other than "1" gives 0.0.
        Double VatAmt = 0.0;
        try
        {
            // The literal goes first in equals, so a null VATTYPE or VatStatus takes the else
            // branch instead of throwing.
            if("IV".equals(SysConf.VATTYPE))
            {
                if("1".equals(VatStatus))
                {
                    // The rate plus 100 is the price that includes VAT, so this is the VAT share
                    // of an inclusive amount.
                    VatAmt = Amount * (SysConf.TaxRate / (100 + SysConf.TaxRate));
                } else
                {
                    VatAmt = 0.0;
                }
            }
            else
            {
                if("1".equals(VatStatus))
                {
                    VatAmt = Amount * (SysConf.TaxRate / 100);
                }
                else
                {
                    VatAmt = 0.0;
                }
            }
        } catch (Exception e)
        {
            // A null Amount fails while unboxing and lands here; the dialog is shown and 0.0 is
            // returned.
            Function.Msg(pContext, "ERROR", "ERROR IN CODE(Calculate_Vat)(OrderLogic): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Calculate_Vat)(OrderLogic): " + e.toString());
            e.printStackTrace();
            VatAmt = 0.0;
        }
        return VatAmt;
    }


    // VAT of an amount with a per-item rate
    public static Double Calculate_Vat_New(Context pContext, Double Amount, String VatStatus,Double VatRate)
    {
        // Unless the multiple-rate setting holds exactly the value compared here, the per-item
        // rate passed in is replaced by the system TaxRate, and the result equals Calculate_Vat.
        // This check is outside the try, so a null setting throws to the caller.
        if(!RBS.Use_MultipleVatRate.equals("6hNN6qcrlzI=")){
            VatRate = SysConf.TaxRate;
        }

        Double VatAmt = 0.0;
        try
        {
            if("IV".equals(SysConf.VATTYPE))
            {
                if("1".equals(VatStatus))
                {
                    // Inclusive case with the chosen rate: 214 at 7% gives 14.
                    VatAmt = Amount * (VatRate / (100 + VatRate));
                } else
                {
                    VatAmt = 0.0;
                }
            }
            else
            {
                if("1".equals(VatStatus))
                {
                    // Exclusive case: VAT on top of the amount, for example 200 at 7% gives 14.
                    VatAmt = Amount * (VatRate / 100);
                }
                else
                {
                    VatAmt = 0.0;
                }
            }
        } catch (Exception e)
        {
            Function.Msg(pContext, "ERROR", "ERROR IN CODE(Calculate_Vat_New)(OrderLogic): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Calculate_Vat_New)(OrderLogic): " + e.toString());
            e.printStackTrace();
            VatAmt = 0.0;
        }
        return VatAmt;
    }
    public static Double Calculate_Vat(Context pContext, Double Amount, String VatStatus , Double cost)
    {
        // Gives the same result as the three-argument Calculate_Vat for the same Amount and
        // VatStatus; cost plays no part in the result.
        Double VatAmt = 0.0;
        try
        {
            if("IV".equals(SysConf.VATTYPE))
            {
                if("1".equals(VatStatus))
                {
                    VatAmt = Amount * (SysConf.TaxRate / (100 + SysConf.TaxRate));
                } else
                {
                    VatAmt = 0.0;
                }
            }
            else
            {
                if("1".equals(VatStatus))
                {
                    VatAmt = Amount * (SysConf.TaxRate / 100);
                }
                else
                {
                    VatAmt = 0.0;
                }
            }
        } catch (Exception e)
        {
            Function.Msg(pContext, "ERROR", "ERROR IN CODE(Calculate_Vat)(OrderLogic): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Calculate_Vat)(OrderLogic): " + e.toString());
            e.printStackTrace();
            VatAmt = 0.0;
        }
        return VatAmt;
    }

    public static Double Calculate_VAT_Product(Double Amount, String TaxID, String TaxPriceInclude, Double TaxAmount)
    {
        // Per-product VAT that uses the item's own tax record instead of SysConf. An empty TaxID
        // means no tax, so 0.0. A TaxPriceInclude of "1" takes VAT out of the amount (107 at
        // TaxAmount 7 gives 7); anything else adds it on top (100 gives 7). A null TaxID or
        // TaxPriceInclude throws, and the result is 0.0. Errors are only logged, with no dialog,
        // because there is no Context.
        Double VatAmount = 0.0;

        try {
            if (TaxID.toString().equals("")) {
                VatAmount = 0.0;
            } else {
                if (TaxPriceInclude.equals("1")) {
                    VatAmount = Amount * (TaxAmount / (TaxAmount + 100));
                } else {
                    VatAmount = Amount * (TaxAmount / 100);
                }
            }
        } catch (Exception e) {
            Log.e("ERROR", "ERROR IN CODE(Calculate_Vat)(OrderLogic): " + e.toString());
            e.printStackTrace();
            VatAmount = 0.0;
        }

        return VatAmount;

    }

    // Reload the order and recalculate promotions, discounts and totals
    public static Boolean Update_Order(Context pContext)
    {
        // Needs Order.OrderNo to be set. Each promotion and bill discount below is taken off the
        // running totals in this order, so moving a step changes the base the later discounts are
        // worked out on. Returns true whether or not an exception was caught; a failure part-way
        // leaves the steps already done saved.
        Log.d("BB", "Update_Order");
        Double ComboSetDiscount = 0.0;
        try {

            // Verify Price
            if (RBS.Use_Price_Base_on_BigUnit.equals("1"))
                Verify_UnitPrice(pContext);

            // Save Vat Type
            Log.d("BB", "Order.VatType : " + Order.VatType);
            // Stores the current VatType before GetHeader reads the header back, so the stored
            // header already carries it.
            Order.Update_Header_VatType(pContext, Order.OrderNo, Order.VatType);

            Order.GetHeader(pContext, Order.OrderNo);
            // Both totals start from the sum of the detail lines. Promotions later lower both, but
            // customer and bill discounts lower only TotalAfterDisc.
            Double SumAmount = Order.GetDetailAmount(pContext, Order.OrderNo);
            Order.TotalBeforeDisc = SumAmount;
            Order.TotalAfterDisc = SumAmount;
			Log.i("byDD", "CheckBill(1):Order.TotalBeforeDisc>"
                    +Order.TotalBeforeDisc +" ,Order.TotalAfterDisc>"+Order.TotalAfterDisc);

            // A separate running total over the tax-based amounts. Every later step changes it
            // only while it is non-zero, so an order without such amounts stays at 0 instead of
            // going negative.
            Double SumAmountOfTax = Order.GetDetailAmountOfTax(pContext, Order.OrderNo);
            Order.TotalBeforeDiscOfTax = SumAmountOfTax;
            Order.TotalAfterDiscOfTax = SumAmountOfTax;

            // Delete Free
            PromotionLogic.Delete_FreeByPromotion(pContext);

            // Update DetailAmount
            PromotionLogic.Update_DetailBeforePromotion(pContext);

            // Sorting Sequence
            Sorting_Sequence(pContext, Order.OrderNo);

            // Check Prioritized
            Short Disc_Item_Priority = (short)SQLiteDB.GetPriority(pContext, "DCI", Customer.UseDiscPromotionItem);
            // Reads a priority for each of the four promotion kinds (item discount, group
            // discount, free item, free group), using the customer's matching use flag.
            Short Disc_Group_Priority = (short)SQLiteDB.GetPriority(pContext, "DCG", Customer.UseDiscPromotionGroup);
            Short Free_Item_Priority = (short)SQLiteDB.GetPriority(pContext, "FRI", Customer.UseFreePromotionItem);
            Short Free_Group_Priority = (short)SQLiteDB.GetPriority(pContext, "FRG", Customer.UseFreePromotionGroup);
            // Sort_Priority returns the kind codes in the order they are applied below; a code
            // that matches none of the four branches is skipped.
            String[] Priority = PromotionLogic.Sort_Priority(pContext, Disc_Item_Priority, Disc_Group_Priority, Free_Item_Priority, Free_Group_Priority);

            String strPromotion;
            for (int i = 0; i <= Priority.length - 1; i++) {

                strPromotion = Priority[i];
                Log.d("BB", "orderlogic -> update_order strPromotion - > "+strPromotion);
                // Each branch passes PromotionLogic flags that say which other kinds have a higher
                // priority number than the current one. Example: DCI 1, DCG 2, FRI 3, FRG 0 gives,
                // in the DCI branch, Use_Disc_Group true, Use_Free_Item true and Use_Free_Group
                // false.
                if ("DCI".equals(strPromotion)) {
                    // Discount By Product
                    Boolean Use_Disc_Group = (Disc_Group_Priority > Disc_Item_Priority);
                    Boolean Use_Free_Item = (Free_Item_Priority > Disc_Item_Priority);
                    Boolean Use_Free_Group = (Free_Group_Priority > Disc_Item_Priority);
                    // The returned discount is taken off both totals, so the next promotion kind
                    // starts from the reduced amount.
                    Double ItemDisc = PromotionLogic.Promotion_Discount_Item(pContext, Use_Disc_Group, Use_Free_Item, Use_Free_Group);

                    // Update Header
                    Order.TotalBeforeDisc = Order.TotalBeforeDisc - ItemDisc;
                    Order.TotalAfterDisc = Order.TotalAfterDisc - ItemDisc;
                    Log.d("BB", "ItemDisc : " + ItemDisc);


                    // Only lowered while non-zero, so an order with no tax-based amount keeps 0.
                    if(Order.TotalBeforeDiscOfTax != 0) {
                        Order.TotalBeforeDiscOfTax = Order.TotalBeforeDiscOfTax - ItemDisc;
                        Order.TotalAfterDiscOfTax = Order.TotalAfterDiscOfTax - ItemDisc;
                    }
                } else if ("DCG".equals(strPromotion)) {
                    // Discount By Group
                    Boolean Use_Disc_Item = (Disc_Item_Priority > Disc_Group_Priority);
                    Boolean Use_Free_Item = (Free_Item_Priority > Disc_Group_Priority);
                    Boolean Use_Free_Group = (Free_Group_Priority > Disc_Group_Priority);
                    // Same pattern for group discounts: the flags compare each other kind's
                    // priority with DCG's.
                    Double GroupDisc = PromotionLogic.Promotion_Discount_Group(pContext, Use_Disc_Item, Use_Free_Item, Use_Free_Group);

                    // Update Header
                    Order.TotalBeforeDisc = Order.TotalBeforeDisc - GroupDisc;
                    Order.TotalAfterDisc = Order.TotalAfterDisc - GroupDisc;
                    Log.d("BB", "GroupDisc : " + GroupDisc);


                    if(Order.TotalBeforeDiscOfTax != 0) {
                        Order.TotalBeforeDiscOfTax = Order.TotalBeforeDiscOfTax - GroupDisc;
                        Order.TotalAfterDiscOfTax = Order.TotalAfterDiscOfTax - GroupDisc;
                    }
                } else if ("FRI".equals(strPromotion)) {
                    // Free Item
                    Boolean Use_Disc_Item = (Disc_Item_Priority > Free_Item_Priority);
                    Boolean Use_Disc_Group = (Disc_Group_Priority > Free_Item_Priority);
                    Boolean Use_Free_Group = (Free_Group_Priority > Free_Item_Priority);
                    // Free-item promotions also return a money value, and it is taken off the
                    // totals like a discount.
                    Double FreeItemDisc = PromotionLogic.Promotion_Free_Item(pContext, Use_Disc_Item, Use_Disc_Group, Use_Free_Group);

                    // Update Header
                    Order.TotalBeforeDisc = Order.TotalBeforeDisc - FreeItemDisc;
                    Order.TotalAfterDisc = Order.TotalAfterDisc - FreeItemDisc;
                    Log.d("BB", "FreeItemDisc : " + FreeItemDisc);
                    if(Order.TotalBeforeDiscOfTax != 0) {
                        Order.TotalBeforeDiscOfTax = Order.TotalBeforeDiscOfTax - FreeItemDisc;
                        Order.TotalAfterDiscOfTax = Order.TotalAfterDiscOfTax - FreeItemDisc;
                    }
                } else if ("FRG".equals(strPromotion)) {
                    // Free Group
                    Boolean Use_Disc_Item = (Disc_Item_Priority > Free_Group_Priority);
                    Boolean Use_Disc_Group = (Disc_Group_Priority > Free_Group_Priority);
                    Boolean Use_Free_Item = (Free_Item_Priority > Free_Group_Priority);
                    // Free-group promotions return a money value that is taken off both totals in
                    // the same way.
                    Double FreeGroupDisc = PromotionLogic.Promotion_Free_Group(pContext, Use_Disc_Item, Use_Disc_Group, Use_Free_Item);

                    // Update Header
                    Order.TotalBeforeDisc = Order.TotalBeforeDisc - FreeGroupDisc;
                    Order.TotalAfterDisc = Order.TotalAfterDisc - FreeGroupDisc;
                    Log.d("BB", "FreeGroupDisc : " + FreeGroupDisc);


                    if(Order.TotalBeforeDiscOfTax != 0) {
                        Order.TotalBeforeDiscOfTax = Order.TotalBeforeDiscOfTax - FreeGroupDisc;
                        Order.TotalAfterDiscOfTax = Order.TotalAfterDiscOfTax - FreeGroupDisc;
                    }
                }
            }

            // Combo set promotion
            ComboSetLogic.Promotion_ComboSet(pContext);

            // Combo sets run after all four promotion kinds. The second call returns the total
            // combo discount, which is taken off both totals and, when non-zero, off the tax-based
            // totals.
            ComboSetDiscount = ComboSetLogic.ComboSet_Discount_Update_Detail_Header(pContext);
            Log.i("byDD", "ComboSet Discount(All) Total:"+ComboSetDiscount);
            Order.TotalBeforeDisc = Order.TotalBeforeDisc-ComboSetDiscount;
            Order.TotalAfterDisc = Order.TotalAfterDisc-ComboSetDiscount;
            Log.i("byDD", "CheckBill(1):Order.TotalBeforeDisc>"
                    +Order.TotalBeforeDisc +" ,Order.TotalAfterDisc>"+Order.TotalAfterDisc+" ,ComboSetDiscount>"+ComboSetDiscount);

            if(Order.TotalBeforeDiscOfTax != 0) {
                Order.TotalBeforeDiscOfTax = Order.TotalBeforeDiscOfTax - ComboSetDiscount;
                Order.TotalAfterDiscOfTax = Order.TotalAfterDiscOfTax - ComboSetDiscount;
            }

            // Discount By Customer
            Log.d("BB", "BillDiscount_By_Customer");
            Log.d("BB", "Order.TotalAfterDisc : "+Order.TotalAfterDisc);
            // The customer bill discount is worked out on TotalAfterDisc after promotions and
            // combo sets. It is kept in Order.CustDisc and taken only off the after-discount
            // totals.
            Double CustDisc = PromotionLogic.BillDiscount_By_Customer(pContext, Order.TotalAfterDisc);
            Log.d("BB", "CustDisc : "+CustDisc);
            Order.CustDisc = CustDisc;
            Order.TotalAfterDisc = Order.TotalAfterDisc - CustDisc;
			Log.d("byDD", "CheckBill(1):Order.TotalBeforeDisc>"
                    +Order.TotalBeforeDisc +" ,Order.TotalAfterDisc>"+Order.TotalAfterDisc+" ,CustDisc>"+CustDisc);
            if(Order.TotalBeforeDiscOfTax != 0) {
                Order.TotalAfterDiscOfTax = Order.TotalAfterDiscOfTax - CustDisc;
            }

            // Discount By Order %
            Order.DiscPerAmt = Calculate_DiscPerAmt(pContext, Order.TotalAfterDisc,Order.DiscPer);
            // The percent discount is spread over the detail lines before it is taken off the
            // header, so the line net amounts and their VAT take it in as well.
            Avg_BillDiscPer(pContext, Order.TotalAfterDisc, Order.DiscPerAmt);
            Order.TotalAfterDisc = Order.TotalAfterDisc - Order.DiscPerAmt;
			Log.i("byDD", "CheckBill(1):Order.TotalBeforeDisc>"
                    +Order.TotalBeforeDisc +" ,Order.TotalAfterDisc>"+Order.TotalAfterDisc+" , Order.DiscPerAmt>"+Order.DiscPerAmt);
           if(Order.TotalBeforeDiscOfTax != 0) {
                Order.TotalAfterDiscOfTax = Order.TotalAfterDiscOfTax - Order.DiscPerAmt;
            }
            // Discount By Order
            Avg_BillDiscBaht(pContext, Order.TotalAfterDisc, Order.DiscBaht);
            // DiscBaht is a fixed header amount. It is spread over the lines first, then taken off
            // TotalAfterDisc, the last discount applied.
            Order.TotalAfterDisc = Order.TotalAfterDisc - Order.DiscBaht;
			Log.i("byDD", "CheckBill(1):Order.TotalBeforeDisc>"
                    +Order.TotalBeforeDisc +" ,Order.TotalAfterDisc>"+Order.TotalAfterDisc+" ,Order.DiscBaht>"+Order.DiscBaht);
            if(Order.TotalBeforeDiscOfTax != 0) {
                Order.TotalAfterDiscOfTax = Order.TotalAfterDiscOfTax - Order.DiscBaht;
            }

            // Update BillDiscount
            SQLiteDB.UpdateHeaderBillDisc(pContext);

            // Update Header
            Update_OrderHeaderTotal(pContext);

            // Update Credit Limit
            Update_CreditLimit(pContext);

            // Check OverFOC Amount
            Order.OverFOC = Check_OverFOCAmount(pContext);

        }catch (Exception e){

            // Errors are shown and printed, and the method still reaches return true, so callers
            // cannot tell failure from the value.
            Function.Msg(pContext, "ERROR", "OrderLogic.Update_Order : " + e.toString());
            System.out.println("OrderLogic.Update_Order : " + e.toString());
        }

        return true;
    }

    public static Boolean Update_Order_UseDiscount(Context pContext)
    {
        // A shorter recalculation for orders that carry item discounts. It starts from
        // GetDetailAmount_UseItemDisc and skips price checks, the VatType save, promotions, combo
        // sets, sequence renumbering and the tax-based totals. It then applies the same customer,
        // percent and fixed bill discounts and the same header, credit and free-goods updates as
        // Update_Order. Returns true even after an exception.
        try {

            Order.GetHeader(pContext, Order.OrderNo);
            Double SumAmount = Order.GetDetailAmount_UseItemDisc(pContext, Order.OrderNo);
            Order.TotalBeforeDisc = SumAmount;
            Order.TotalAfterDisc = SumAmount;
            // Discount By Customer
            System.out.println("BillDiscount_By_Customer");
            Double CustDisc = PromotionLogic.BillDiscount_By_Customer(pContext, Order.TotalAfterDisc);
            System.out.println("CustDisc="+CustDisc);
            Order.CustDisc = CustDisc;
            // Only TotalAfterDisc is lowered; TotalBeforeDisc keeps the detail sum for the header
            // update.
            Order.TotalAfterDisc = Order.TotalAfterDisc - CustDisc;
            
            // Discount By Order %
            
            Order.DiscPerAmt = Calculate_DiscPerAmt(pContext, Order.TotalAfterDisc,Order.DiscPer);
            Avg_BillDiscPer(pContext, Order.TotalAfterDisc, Order.DiscPerAmt);
            Order.TotalAfterDisc = Order.TotalAfterDisc - Order.DiscPerAmt;
          
            // Discount By Order
            
            Avg_BillDiscBaht(pContext, Order.TotalAfterDisc, Order.DiscBaht);
            Order.TotalAfterDisc = Order.TotalAfterDisc - Order.DiscBaht;
            
            // Update BillDiscount
            SQLiteDB.UpdateHeaderBillDisc(pContext);
            
            // Update Header
            Update_OrderHeaderTotal(pContext);
                      
            // Update Credit Limit
            Update_CreditLimit(pContext);
            
            // Check OverFOC Amount
            Order.OverFOC = Check_OverFOCAmount(pContext);
            
        }catch (Exception e){
            Function.Msg(pContext, "ERROR", "ERROR Update_Order(OrderLogic)" + e.toString());
            System.out.println("ERROR Update_Order(OrderLogic)" + e.toString());
        }
        
        return true;
    }

    public static double Calculate_DiscPerAmt(Context pContext, Double TotalAfterDisc,Double DiscPer){
        // The percent is applied to the net amount from GetNetAmountForBillDiscPer, not to the
        // TotalAfterDisc argument. Both the percent and the result pass through RBS.Round: 5% of a
        // net 1000 gives 50. The net-amount query runs outside the try, so its exceptions reach
        // the caller.
        Double New_DiscPerAmt = 0.0;
        Double sumNetAmount = Order.GetNetAmountForBillDiscPer(
                pContext,
                Order.OrderNo);

        try {
            Double New_DiscPer = RBS.Round(DiscPer);
            New_DiscPerAmt = RBS.Round(sumNetAmount / 100 * New_DiscPer) ;
        }catch (Exception ex){
            Log.e("ERROR", "Calculate_DiscPerAmt: " + ex.toString());
            ex.printStackTrace();
            New_DiscPerAmt = 0.0;
        }

        return New_DiscPerAmt;
    }

    public static boolean Avg_BillDiscPer(Context pContext, Double TotalAfterDisc, Double DiscPerAmt)
    {
        // Spreads a percent-discount amount over the order's lines in proportion to each line's
        // NetAmount. Each share is rounded to 4 decimals, and the line's Order fields are set
        // before UpdateDetailDiscPer writes them. Example: 50 over a net 1000 gives a line of 400
        // a share of 20 and leaves it 380. Shares are rounded one by one, so their sum can differ
        // slightly from DiscPerAmt. Returns the last row's update result, or false when there are
        // no rows or an error occurs.
        Boolean Result = false;
        Double Avg_Detail = 0.00;
        // Uses the same net-amount query as Calculate_DiscPerAmt, so the proportions match the
        // base the amount was worked out on.
        Double sumNetAmount = Order.GetNetAmountForBillDiscPer(
                pContext,
                Order.OrderNo);
        try {
            Cursor dsDetail = SQLiteDB.SelectDetailForBillDiscPer(Order.OrderNo);

            try {
                if (dsDetail.getCount() > 0)
                {
                    if (dsDetail.moveToFirst())
                    {
                        Double AvgDiscPer = 0.0;
                        do
                        {
                            Short Seq = (short) dsDetail.getInt(dsDetail.getColumnIndex("Seq"));
                            String ItemCode = dsDetail.getString(dsDetail.getColumnIndex("ItemCode"));
                            Double NetAmount = dsDetail.getDouble(dsDetail.getColumnIndex("NetAmount"));
                            Double VatAmount = dsDetail.getDouble(dsDetail.getColumnIndex("VatAmount"));
                            String VatStatus = dsDetail.getString(dsDetail.getColumnIndex("VatStatus"));
                            Double Cost = dsDetail.getDouble(dsDetail.getColumnIndex("Cost"));

                            String tax_id = dsDetail.getString(dsDetail.getColumnIndex("tax_id"));
                            String tax_price_include = dsDetail.getString(dsDetail.getColumnIndex("tax_price_include"));
                            Double tax_amount = dsDetail.getDouble(dsDetail.getColumnIndex("tax_amount"));
                            Double Factor6 = dsDetail.getDouble(dsDetail.getColumnIndex("Factor6"));

                            Log.e("Start-->","----------");
                            Log.e("ItemCode-->",ItemCode+"");
                            Log.e("sumNetAmount-->",sumNetAmount+"");
                            Log.e("VatAmount-->",VatAmount+"");
                            Log.e("DiscPerAmt-->",DiscPerAmt+"");
                            Log.e("End-->","----------");

                            // Spread the bill discount over the lines by their share of the net amount
                            if (sumNetAmount > 0)
                            {
                                // The line's share of the bill discount: the discount per unit of
                                // net amount times this line's net.
                                AvgDiscPer = (DiscPerAmt / sumNetAmount) * NetAmount;
                                AvgDiscPer = NumberFormat.format(AvgDiscPer, 4);
                            }
                            else
                            {
                                // A zero or negative order net gives no share, which also avoids
                                // dividing by zero.
                                AvgDiscPer = 0.0;
                            }

                            Avg_Detail = Avg_Detail + AvgDiscPer;
                            NetAmount = NetAmount - AvgDiscPer;
                            NetAmount = NumberFormat.format(NetAmount, 4);

                            // The static Order fields are the parameter block for
                            // UpdateDetailDiscPer and must all be set before that call.
                            Order.IsRecord2 = true;
                            Order.OrderNo2 = Order.OrderNo;
                            Order.Seq = Seq;
                            Order.ItemCode = ItemCode;
                            Order.IsFree = 0;
                            Order.AvgDiscPer = AvgDiscPer;

                            // Double.equals is an exact test, so only a stored Factor6 of exactly
                            // 1.0 keeps the line's current VAT. Any other value recomputes VAT
                            // from the item's own tax on the discounted net.
                            if(Factor6.equals(1.00)){
                                Order.VatAmount = VatAmount;
                            }else {
                                VatAmount = Calculate_VAT_Product(NetAmount, tax_id, tax_price_include, tax_amount);
                                VatAmount = NumberFormat.format(VatAmount, 4);
                                Order.VatAmount = VatAmount;
                            }


                            Log.e("Order.OrderNo2",Order.OrderNo2+"");
                            Log.e("Order.Seq",Order.Seq+"");
                            Log.e("Order.ItemCode",Order.ItemCode+"");
                            Log.e("VatAmount-->",Order.VatAmount+"");

                            Log.e("OrderLogic","UpdateDetailDiscPer");
                            Result = SQLiteDB.UpdateDetailDiscPer(pContext);
                        }
                        while (dsDetail.moveToNext()) ;
                    }
                }

            } catch (Exception e2)
            {
                Function.Msg(pContext, "ERROR", "ERROR SelectDetailForBillDiscPer(OrderLogic)" + e2.toString());
                Log.e("ERROR", "SelectDetailForBillDiscPer(OrderLogic): " + e2.toString());
                e2.printStackTrace();
                Result = false;
            }

        } catch (Exception e){
            Function.Msg(pContext, "ERROR", "ERROR Avg_BillDiscPer(OrderLogic)" + e.toString());
            Log.e("ERROR", "Avg_BillDiscPer(OrderLogic): " + e.toString());
            e.printStackTrace();
            Result = false;
        }

        return Result;
    }

    public static boolean Avg_BillDiscBaht(Context pContext, Double TotalAfterDisc, Double DiscBaht)
    {
        // Same spreading as Avg_BillDiscPer for the fixed bill discount, with the BillDiscBaht net
        // query and UpdateDetailDiscBaht. Example: 30 over a net 600 gives a line of 200 a share
        // of 10 and leaves it 190. Returns the last row's update result, or false when there are
        // none.
        Boolean Result = false;

        Double Avg_Detail = 0.00;

        Double sumNetAmount = Order.GetNetAmountForBillDiscBaht(pContext, Order.OrderNo);

        try {
            Cursor dsDetail = SQLiteDB.SelectDetailForBillDiscBaht(Order.OrderNo);

            try {
                if (dsDetail.getCount() > 0)
                {
                    if (dsDetail.moveToFirst())
                    {
                        Double AvgDiscBaht = 0.0;

                        do
                        {
                            Short Seq = (short) dsDetail.getInt(dsDetail.getColumnIndex("Seq"));
                            String ItemCode = dsDetail.getString(dsDetail.getColumnIndex("ItemCode"));
                            Double NetAmount = dsDetail.getDouble(dsDetail.getColumnIndex("NetAmount"));
                            Double VatAmount = dsDetail.getDouble(dsDetail.getColumnIndex("VatAmount"));
                            String VatStatus = dsDetail.getString(dsDetail.getColumnIndex("VatStatus"));
                            Double Cost = dsDetail.getDouble(dsDetail.getColumnIndex("Cost"));

                            String tax_id = dsDetail.getString(dsDetail.getColumnIndex("tax_id"));
                            String tax_price_include = dsDetail.getString(dsDetail.getColumnIndex("tax_price_include"));
                            Double tax_amount = dsDetail.getDouble(dsDetail.getColumnIndex("tax_amount"));
                            Double Factor6 = dsDetail.getDouble(dsDetail.getColumnIndex("Factor6"));

                            if (sumNetAmount > 0.0)
                            {
                                // Share in proportion to the line's net; each share is rounded to
                                // 4 decimals by itself.
                                AvgDiscBaht = (DiscBaht / sumNetAmount) * NetAmount;
                                AvgDiscBaht = NumberFormat.format(AvgDiscBaht, 4);
                            }
                            else
                            {
                                AvgDiscBaht = 0.0;
                            }

                            Avg_Detail = Avg_Detail + AvgDiscBaht;

                            NetAmount = NetAmount - AvgDiscBaht;
                            NetAmount = NumberFormat.format(NetAmount, 4);

                            Log.e("ItemCode-->",ItemCode+"");
                            Log.e("AvgDiscBaht-->",AvgDiscBaht+"");
                            Log.e("NetAmount-->",NetAmount+"");

                            Order.IsRecord2 = true;
                            Order.OrderNo2 = Order.OrderNo;
                            Order.Seq = Seq;
                            Order.ItemCode = ItemCode;
                            Order.IsFree = 0;
                            Order.AvgDiscBaht = AvgDiscBaht;
                            // As in the percent case, a Factor6 of exactly 1.0 keeps the stored
                            // VAT and any other value recomputes it from the item's tax.
                            if(Factor6.equals(1.00)){
                                Order.VatAmount = VatAmount;
                            }else {
                                VatAmount = Calculate_VAT_Product(NetAmount, tax_id, tax_price_include, tax_amount);
                                VatAmount = NumberFormat.format(VatAmount, 4);
                                Order.VatAmount = VatAmount;
                            }

                            Log.i("BB", "UpdateDetailDiscBaht");
                            Result = SQLiteDB.UpdateDetailDiscBaht(pContext);
                        }
                        while (dsDetail.moveToNext()) ;
                    }
                }

            }catch (Exception e2){
                Function.Msg(pContext, "ERROR", "ERROR SelectDetailForBillDiscBaht(OrderLogic)" + e2.toString());
                Log.e("ERROR", "SelectDetailForBillDiscBaht(OrderLogic): " + e2.toString());
                e2.printStackTrace();
                Result = false;
            }

        } catch (Exception e){
            Function.Msg(pContext, "ERROR", "ERROR AvgBillDiscBaht(OrderLogic)" + e.toString());
            Log.e("ERROR", "AvgBillDiscBaht(OrderLogic): " + e.toString());
            e.printStackTrace();
            Result = false;
        }

        return Result;
    }
    
    public static boolean Avg_BillDisc_Coupon(Context pContext, Double TotalAfterDisc, Double iDiscBaht)
    {
       // Spreads a coupon amount over the lines like Avg_BillDiscBaht, through the same
       // Order.AvgDiscBaht field and UpdateDetailDiscBaht call. VAT here always comes from
       // Calculate_Vat with the system rate and the line's VatStatus, with no Factor6 test, and
       // the reduced net is not rounded. Returns the last row's update result.
       Boolean Result = false;
       Double sumNetAmount = Order.GetNetAmountForBillDiscBaht(pContext, Order.OrderNo);
       try {
           Cursor dsDetail = SQLiteDB.SelectDetailForBillDiscBaht(Order.OrderNo);
           dsDetail.moveToFirst();
           try {
               if (dsDetail.getCount() > 0)
               {
                   if (dsDetail.moveToFirst()) 
                        {
                            Double AvgDiscBaht = 0.0;
                            do 
                            {
                                Short Seq = (short) dsDetail.getInt(dsDetail.getColumnIndex("Seq"));
                                String ItemCode = dsDetail.getString(dsDetail.getColumnIndex("ItemCode"));
                                Double NetAmount = dsDetail.getDouble(dsDetail.getColumnIndex("NetAmount"));
                                String VatStatus = dsDetail.getString(dsDetail.getColumnIndex("VatStatus"));
                                
                                if (sumNetAmount > 0.0)
                                {
                                    // Example: a coupon of 20 over a net 400 gives a line of 100 a
                                    // share of 5, and VAT is worked out on 95.
                                    AvgDiscBaht = (iDiscBaht / sumNetAmount) * NetAmount;
                                    AvgDiscBaht = NumberFormat.format(AvgDiscBaht, 4);
                                }
                                else
                                {
                                    AvgDiscBaht = 0.0;
                                }

                                NetAmount = NetAmount - AvgDiscBaht;
                                Double VatAmount = Calculate_Vat(pContext, NetAmount, VatStatus);

                                Order.IsRecord2 = true;
                                Order.OrderNo2 = Order.OrderNo;
                                Order.Seq = Seq;
                                Order.ItemCode = ItemCode;
                                Order.IsFree = 0;
                                Order.AvgDiscBaht = AvgDiscBaht;
                                Order.VatAmount = VatAmount;
                                Result = SQLiteDB.UpdateDetailDiscBaht(pContext);
                            }
                            while (dsDetail.moveToNext()) ;
                        }
                    }
           } catch (Exception e2){
                Function.Msg(pContext, "ERROR", "ERROR SelectDetailForBillDiscBaht(OrderLogic)" + e2.toString());
                Log.e("ERROR", "SelectDetailForBillDiscBaht(OrderLogic): " + e2.toString());
                e2.printStackTrace();
                Result = false;
           }
       } catch (Exception e){
                Function.Msg(pContext, "ERROR", "ERROR Avg_BillDisc_Coupon(OrderLogic)" + e.toString());
                Log.e("ERROR", "Avg_BillDisc_Coupon(OrderLogic): " + e.toString());
                e.printStackTrace();
                Result = false;
            }

        return Result;
   }

    public static Boolean Update_OrderHeaderTotal(Context pContext)
    {
        Log.d("BB", "Update_OrderHeaderTotal");
        // Rebuilds the header totals from the detail sums in Get_Detail_Total and saves them with
        // UpdateHeader. NetTotal is the VAT-included net plus the non-VAT net, and the pre-VAT
        // amount is NetTotal minus VatTotal. Example: 107 included, 50 non-VAT and VAT 7 give
        // NetTotal 157 and AmountTotal 150. With no rows every total is 0.0.
        Boolean Result = false;
        Double Header_AmountTotal = 0.0;
        Double Header_AmountTotal_Detail = 0.0;
        Double Header_VatTotal = 0.0;
        Double Header_NetTotal = 0.0;
        Double Header_NetTotal_IV = 0.0;
        Double Header_NetTotal_NV = 0.0;
        Double TotalAfterDiscOfTax = 0.0;
        Double NetHeaderOfTax = 0.0;
        Double TotalAfterDisc = 0.0;

        Log.d("BB", "Order.TotalBeforeDisc : "+Order.TotalBeforeDisc);
        Log.d("BB", "Order.TotalAfterDisc : "+Order.TotalAfterDisc);

        try {

            // These rounded values are only logged; both are replaced further down by the
            // detail-based totals.
            Double TotalBeforeDisc = RBS.CRound(pContext, Order.TotalBeforeDisc, 2);
            TotalAfterDisc = RBS.CRound(pContext, Order.TotalAfterDisc, 2);
            RBS.CRound(pContext, Order.TotalBeforeDiscOfTax, 2);
            TotalAfterDiscOfTax = RBS.CRound(pContext, Order.TotalAfterDiscOfTax, 2);

            Log.d("BB", "TotalBeforeDisc : "+TotalBeforeDisc);
            Log.d("BB", "TotalAfterDisc : "+TotalAfterDisc);
            Log.d("BB", "Order.VatType : "+Order.VatType);


            // Get Total
                Cursor cVAT = Order.Get_Detail_Total(pContext, Order.OrderNo);
                if (cVAT.getCount() > 0) {
                    if (cVAT.moveToFirst()) {
                        Header_AmountTotal_Detail = cVAT.getDouble(cVAT.getColumnIndex("AmountTotal_Detail"));
                        Header_VatTotal = cVAT.getDouble(cVAT.getColumnIndex("VatTotal"));
                        Header_NetTotal_IV = cVAT.getDouble(cVAT.getColumnIndex("NetTotal_IV"));
                        Header_NetTotal_NV = cVAT.getDouble(cVAT.getColumnIndex("NetTotal_NV"));
                        // Derived from the detail sums, not from the running totals Update_Order
                        // built up.
                        Header_NetTotal = Header_NetTotal_IV + Header_NetTotal_NV;
                        Header_AmountTotal = Header_NetTotal - Header_VatTotal;
                    }
                }
                Log.d("BB", "AmountTotal_Detail : "+Header_AmountTotal_Detail);
                Log.d("BB", "AmountTotal : "+Header_AmountTotal);
                Log.d("BB", "VatTotal : "+Header_VatTotal);
                Log.d("BB", "NetTotal : "+Header_NetTotal);
                Log.d("BB", "NetTotal_IV : "+Header_NetTotal_IV);
                Log.d("BB", "NetTotal_NV : "+Header_NetTotal_NV);

                // Double Type Format
                Header_AmountTotal_Detail = NumberFormat.format(Header_AmountTotal_Detail, 2);
                Header_AmountTotal = NumberFormat.format(Header_AmountTotal, 2);
                Header_VatTotal = NumberFormat.format(Header_VatTotal, 2);
                Header_NetTotal_IV = NumberFormat.format(Header_NetTotal_IV, 2);
                Header_NetTotal_NV = NumberFormat.format(Header_NetTotal_NV, 2);
                Header_NetTotal = NumberFormat.format(Header_NetTotal, 2);

                Log.d("BB", "AmountTotal_Detail : "+Header_AmountTotal_Detail);
                Log.d("BB", "AmountTotal : "+Header_AmountTotal);
                Log.d("BB", "VatTotal : "+Header_VatTotal);
                Log.d("BB", "NetTotal : "+Header_NetTotal);
                Log.d("BB", "NetTotal_IV : "+Header_NetTotal_IV);
                Log.d("BB", "NetTotal_NV : "+Header_NetTotal_NV);

                TotalBeforeDisc = Header_AmountTotal_Detail;
                TotalAfterDisc = Header_AmountTotal;

                Order.TotalBeforeDisc = TotalBeforeDisc;
                Order.TotalAfterDisc = TotalAfterDisc;
                Order.VatTotal = Header_VatTotal;
                Order.NetTotal = Header_NetTotal;
                // CreditLimit on the order is set to the non-VAT part of the net total.
                Order.CreditLimit = Header_NetTotal_NV;

                Order.TotalAfterDiscOfTax = TotalAfterDiscOfTax;
                // NetHeaderOfTax is never assigned after it starts at 0.0, so NetTotalOfTax is
                // saved as 0.0.
                Order.NetTotalOfTax = NetHeaderOfTax;


            Result = SQLiteDB.UpdateHeader(pContext);

        }catch (Exception e){
            RBS.MessageBox(pContext, "BB", "OrderLogic.Update_OrderHeaderTotal : " + e.toString());
            Log.e("BB", "OrderLogic.Update_OrderHeaderTotal : " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    }

    public static boolean Update_CreditLimit(Context pContext)
    {
        // Works out the customer's remaining credit against this order's saved net total and
        // writes it with UpdateOrderCredit. Cash customers ("CA" in any case) get all zeros. For
        // others the balance minus the header net total gives OverCreditAmt, and a negative value
        // sets OverCredit to 1: a balance of 1000 against 1200 gives -200 and 1. The net total is
        // read from the database, so the header must be saved first.
        Boolean Result = false;
        Double pCreditBalance = 0.0;
        Double pSumNetTotal = 0.0;
        Double pOverCreditAmt = 0.0;
        Short pOverCredit = 0;

        try{
            // Get CreditBalance
            if("CA".equals(Customer.PayType.toUpperCase())){
                pCreditBalance = 0.0;
                pSumNetTotal = 0.0;
                pOverCreditAmt = 0.0;
                pOverCredit = 0;
            }
            else{
                pCreditBalance = Customer.Balance;
                pSumNetTotal = Order.GetHeaderNetTotal(pContext, Order.OrderNo);
                pOverCreditAmt  = pCreditBalance - pSumNetTotal;
                // Exactly zero remaining credit is not counted as over credit.
                if(pOverCreditAmt < 0.0){ pOverCredit = 1; }
            }
            // Update Header
            Order.CreditBalance = pCreditBalance;
            Order.SumNetTotal = pSumNetTotal;
            Order.OverCreditAmt = pOverCreditAmt;
            Order.OverCredit = pOverCredit.doubleValue();

            Result = SQLiteDB.UpdateOrderCredit(pContext);
        }catch (Exception e){
            Function.Msg(pContext, "ERROR", "ERROR UpdateCreditLimit(OrderLogic)" + e.toString());
            Log.e("ERROR", "UpdateCreditLimit(OrderLogic): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    }

    public static boolean UpdateGPS(Context pContext)
    {
        // Stores the order's position through SQLiteDB.UpdatePosition; errors are shown and give
        // false.
        Boolean Result = false;

        try{
            Result = SQLiteDB.UpdatePosition(pContext);
        }catch (Exception e){
            Function.Msg(pContext, "ERROR", "ERROR Update_UpdateGPS(OrderLogic)" + e.toString());
            Log.e("ERROR", "Update_UpdateGPS(OrderLogic): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    }

    public static boolean Check_OverFOCAmount(Context pContext)
    {
        // True only when the order's free-goods amount is strictly greater than its amount; equal
        // amounts or a failed query give false.
        Boolean OverFOCAmount = false;

        try{
            Double FOCAmount = Order.GetFOCAmount(pContext, Order.OrderNo);
            Double Amount = Order.GetAmount(pContext,Order.OrderNo);
            if(FOCAmount > Amount)
            {
                OverFOCAmount = true;
            }
            else
            {
                OverFOCAmount = false;
            }
            
        }catch (Exception e){
            Function.Msg(pContext, "ERROR", "ERROR Check_OverFOCAmount(OrderLogic)" + e.toString());
            Log.e("ERROR", "Check_OverFOCAmount(OrderLogic): " + e.toString());
            e.printStackTrace();
            OverFOCAmount = false;
        }
        return OverFOCAmount;
    }

    public static Boolean Invalid_Order(Context pContext, String iOrderNo)
    {
        // Checks that the header total and the sum of the detail lines agree. With VatType "IV" it
        // compares the header net total with the VAT-included detail net; with "EV" it uses the
        // header after-discount total and the EV detail net; otherwise it uses the net totals with
        // no bill discount. When the 2-decimal values differ, the bill discount is added back to
        // the header value, and a gap over 0.02 marks the order invalid. Example: header 950,
        // discount 50, detail 1000.01 gives a gap of -0.01, so the order is valid.
        Boolean Invalid = false;
        Double Header_NetTotal = 0.0;
        Double Header_BillDiscount = 0.0;
        Double Detail_NetAmount = 0.0;
        Double Diff_NetAmount = 0.0;

        try{
            // A null VatType throws in toUpperCase, and the catch reports the order as valid.
            if("IV".equals(Order.VatType.toUpperCase()))
            {
                Header_NetTotal = Order.GetHeaderNetTotal(pContext,iOrderNo);
                Header_BillDiscount = Order.Get_Header_BillDiscount(pContext, iOrderNo);
                Detail_NetAmount = Order.GetDetailNetAmount_IV(pContext,iOrderNo);
            }
            else if("EV".equals(Order.VatType.toUpperCase()))
            {
                Header_NetTotal = Order.GetHeaderTotalAfterDisc(pContext, iOrderNo);
                Header_BillDiscount = Order.Get_Header_BillDiscount(pContext, iOrderNo);
                Detail_NetAmount = Order.GetDetailNetAmount_EV(pContext,iOrderNo);
            }
            else {
                Header_NetTotal = Order.GetHeaderNetTotal(pContext, iOrderNo);
                Detail_NetAmount = Order.GetDetailNetAmount_IV(pContext,iOrderNo);
            }

            if(NumberFormat.format(Header_NetTotal, 2) != NumberFormat.format(Detail_NetAmount, 2))
            {
                Diff_NetAmount = NumberFormat.format(Header_NetTotal + Header_BillDiscount, 2) - NumberFormat.format(Detail_NetAmount, 2);
                if (Math.abs(Diff_NetAmount) > 0.02) {
                    Invalid = true;
                }
                else
                {
                    Invalid = false;
                }
            } else {
                Invalid = false;
            }

        }catch (Exception e){
            Function.Msg(pContext, "ERROR", "ERROR Invalid_Order(OrderLogic)" + e.toString());
            Log.e("ERROR", "Invalid_Order(OrderLogic): " + e.toString());
            e.printStackTrace();
            Invalid = false;
        }
        return Invalid;
    }

    public static Boolean Check_OrderHeader(Context pContext, String iOrderNo)
    {
        // Removes a header left without detail lines, but only when its number is the one held in
        // Sales for that document kind. Detail, header and, for a one-time customer, the one-time
        // record are deleted, then the kind's number format is updated with
        // Update_NextNumber(false). The kind comes from the in-memory Order.OrderType and
        // Customer.PayType: "VS" with "CR" is a temporary invoice, other "VS" is an invoice,
        // anything else a booking. Returns true unless an exception is caught.
        Log.d("BB", "Check_OrderHeader");
        Boolean Result = false;

        try {
            Log.d("BB", "iOrderNo : " + iOrderNo);
            // Check Detail
            if(!Order.HasDetail(pContext,iOrderNo)){

                // Delete Header
                if(Order.OrderType.startsWith("VS")){
                    if(Customer.PayType.toUpperCase().equals("CR")){

                        Log.d("BB", "Sales.TempInvoiceNo : "+Sales.TempInvoiceNo);
                        // Compared with the Sales number so that only the number most recently
                        // issued for that kind is handed back.
                        if(iOrderNo.equals(Sales.TempInvoiceNo)){
                            SQLiteDB.DeleteDetail(iOrderNo);
                            SQLiteDB.DeleteHeader(iOrderNo);
                            if(Customer.OneTime == 1){
                                // Removes the one-time customer data saved under this order
                                // number.
                                SQLiteDB.DeleteOneTime(iOrderNo);
                            }
                            result = Sales.TempInvoiceFormat.Update_NextNumber(pContext, false);
                        }

                    }
                    else
                    {
                        Log.d("BB", "Sales.InvoiceNo : "+Sales.InvoiceNo);
                        if(iOrderNo.equals(Sales.InvoiceNo)){
                            SQLiteDB.DeleteDetail(iOrderNo);
                            SQLiteDB.DeleteHeader(iOrderNo);
                            if(Customer.OneTime == 1){
                                SQLiteDB.DeleteOneTime(iOrderNo);
                            }
                            result = Sales.InvoiceFormat.Update_NextNumber(pContext, false);
                        }
                    }
                }
                else{
                    Log.d("BB", "Sales.OrderBookingNo : "+Sales.OrderBookingNo);
                    if(iOrderNo.equals(Sales.OrderBookingNo)){
                        SQLiteDB.DeleteDetail(iOrderNo);
                        SQLiteDB.DeleteHeader(iOrderNo);
                        if(Customer.OneTime == 1){
                            SQLiteDB.DeleteOneTime(iOrderNo);
                        }
                        result = Sales.OrderBookingFormat.Update_NextNumber(pContext, false);

                    }
                }
            }
            Result = true;

        }catch (Exception e){
            Function.Msg(pContext, "ERROR", "ERROR Check_OrderHeader(OrderLogic)" + e.toString());
            Log.e("ERROR", "Check_OrderHeader(OrderLogic): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    }

    public static void Cancel_CaseInsurance(Context pContext, Boolean IsLastOrder, String iOrderNo)
    {
        // Undoes the case-insurance document linked to an order, if there is one: an empty number
        // means none. Its stock is always returned first. For the last order the detail and header
        // are deleted; otherwise the header is kept and only set to "C". Errors are shown, and
        // nothing is returned to the caller.
        try
        {
            String CaseInsuranceNo = Order.GetCaseInsuranceNo(pContext, iOrderNo);
            CaseTrans.GetLastCaseInsuranceNo(pContext);

            if( !  ("".equals(CaseInsuranceNo)))
            {
                // Remove CaseInsurance
                if(IsLastOrder == true)
                {
                    // Stock goes back before the rows are deleted, because
                    // Return_CaseInsurance_Stock reads those detail rows.
                    Return_CaseInsurance_Stock(pContext, CaseInsuranceNo);
                    SQLiteDB.DeleteCaseInsuranceDetail(CaseInsuranceNo);
                    SQLiteDB.DeleteCaseInsuranceHeader(CaseInsuranceNo);
                }
                else
                {
                    // Only Change Status
                    Return_CaseInsurance_Stock(pContext, CaseInsuranceNo);
                    SQLiteDB.UpdateCaseInsuranceHeaderStatus(pContext, CaseInsuranceNo, "C");
                }
            }
        } catch (Exception e){
            Function.Msg(pContext, "ERROR", "ERROR CancelCaseInsurance(OrderLogic)" + e.toString());
            Log.e("ERROR", "CancelCaseInsurance(OrderLogic): " + e.toString());
            e.printStackTrace();
        }
    }

    public static void Cancel_CaseRefund(Context pContext, Boolean IsLastOrder, String iOrderNo)
    {
        // Same as Cancel_CaseInsurance for the case-refund document: stock is returned first, then
        // the document is deleted for the last order or set to "C" otherwise.
        try {
            String CaseRefundNo = Order.GetCaseRefundNo(pContext, iOrderNo);
            CaseTrans.GetLastCaseRefundNo(pContext);

            if( ! ("".equals(CaseRefundNo)))
            {
                // Remove CaseRefund
                if(IsLastOrder == true)
                {
                    Return_CaseRefund_Stock(pContext, CaseRefundNo);
                    SQLiteDB.DeleteCaseRefundDetail(CaseRefundNo);
                    SQLiteDB.DeleteCaseRefundHeader(CaseRefundNo);
                }
                else
                {
                    // Only Change Status
                    Return_CaseRefund_Stock(pContext, CaseRefundNo);
                    SQLiteDB.UpdateCaseRefundHeaderStatus(pContext, CaseRefundNo, "C");
                }
            }
        } catch (Exception e){
            Function.Msg(pContext, "ERROR", "ERROR Cancel_CaseRefund(OrderLogic)" + e.toString());
            Log.e("ERROR", "Cancel_CaseRefund(OrderLogic): " + e.toString());
            e.printStackTrace();
        }
    }

    public static Boolean Return_CaseInsurance_Stock(Context pContext, String iCaseNo)
    {
        // For each case-insurance line, adds the case quantity back to the van stock and takes it
        // off the customer's case stock. Returns the last line's case-stock update result; no
        // lines or an error give false.
        Boolean Result = false;

        try{
            Cursor dsDetail;
            dsDetail = SQLiteDB.SelectCaseInsuranceDetail(iCaseNo);
            dsDetail.moveToFirst();

            if( ! (dsDetail.getCount() > 0))
            {}
            else
            {
                if(dsDetail.moveToFirst())
                {
                    String ItemCode;
                    Integer CaseQty= 0;

                    do
                    {
                        ItemCode = dsDetail.getString(dsDetail.getColumnIndex("ItemCode"));
                        CaseQty = dsDetail.getInt(dsDetail.getColumnIndex("CaseQty"));
                        // Return
                        Products.GetProductSKU(pContext, ItemCode);
                        // GetProductSKU must run first, because it fills Products.SKU, whose
                        // OnhandQty is passed here. The true flag here is the reverse of the one
                        // in Return_CaseRefund_Stock.
                        SQLiteDB.UpdateStockOnVan(pContext, true, Sales.VanNo, ItemCode, Products.SKU.OnhandQty, CaseQty);
                        // Delete Case
                        Result = SQLiteDB.UpdateCaseStock(pContext, false, Customer.CustNo, ItemCode, CaseQty);
                    } while (dsDetail.moveToNext());
                }
            }

        }catch (Exception e){
            Function.Msg(pContext, "ERROR", "ERROR ReturnCaseInsuranceStock(OrderLogic)" + e.toString());
            Log.e("ERROR", "ReturnCaseInsuranceStock(OrderLogic): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    }


    public static Boolean Return_CaseRefund_Stock(Context pContext, String iCaseNo)
    {
        // Mirror of Return_CaseInsurance_Stock with both flags reversed: UpdateStockOnVan gets
        // false and UpdateCaseStock gets true. Returns the last line's result, or false when there
        // are no lines or an error occurs.
        Boolean Result = false;

        try
        {
            // Get Detail
            Cursor dsDetail;
            dsDetail = SQLiteDB.SelectCaseRefundDetail(iCaseNo);
            dsDetail.moveToFirst();

            if( ! (dsDetail.getCount() > 0))
            {}
            else
            {
                if(dsDetail.moveToFirst())
                {
                    String ItemCode;
                    Integer CaseQty = 0;

                    do
                    {
                        ItemCode = dsDetail.getString(dsDetail.getColumnIndex("ItemCode"));
                        CaseQty = dsDetail.getInt(dsDetail.getColumnIndex("CaseQty"));

                        // Return
                        Products.GetProductSKU(pContext, ItemCode);
                        // Products.SKU must be loaded by the line above before its OnhandQty is
                        // read here.
                        SQLiteDB.UpdateStockOnVan(pContext, false, Sales.VanNo, ItemCode,Products.SKU.OnhandQty, CaseQty);
                        // Delete Case
                        Result = SQLiteDB.UpdateCaseStock(pContext, true, Customer.CustNo, ItemCode, CaseQty);
                    } while (dsDetail.moveToNext());
                }
            }
        } catch (Exception e){
            Function.Msg(pContext, "ERROR", "ERROR Return_CaseRefund_Stock(OrderLogic)" + e.toString());
            Log.e("ERROR", "Return_CaseRefund_Stock(OrderLogic): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    }

    public static Boolean Cancel_Invoice(Context pContext, String iOrderNo, String iOrderStatus)
    {
        // Cancels a posted invoice: only status "P", in any case, is accepted; other statuses only
        // show a cannot-cancel message. Stock comes back first, then payments are set to "C", the
        // credit is reversed, the order is set to "C" and its outstanding row is deleted. Credit
        // uses the in-memory Order.NetTotal and OrderType, so Order must hold this invoice.
        // Returns true on both branches and false only on an exception; Sales is reloaded
        // afterwards in every case.
        Log.d("BB", "Cancel_Invoice");
        try {
            if(iOrderStatus.toUpperCase().equals("P"))
            {
                // Return Stock and Referrence Order
                Return_Stock(pContext, iOrderNo);
                // Update OutStanding And Payment
                Update_OutStandingAndPaymentStatus(pContext, iOrderNo);
                // Update Customer Credit
                // รถเชื่อ
               if(Order.OrderType.startsWith("VS")){
                  if(Customer.PayType.toUpperCase().equals("CR")){
                      Log.i("BB", "VS CR : Update_CreditBalance");
                      // Reverses the credit with the flag true; Update_Status_P makes the same
                      // call with false when it posts the order. Cash "VS" orders get no credit
                      // change.
                      result = Customer.Update_CreditBalance(pContext, Customer.CustNo, Order.NetTotal, true);
                  }
               }else{    // รถขาย PreOrder
                   Log.i("BB", "OB : Update_CreditBalance");
                   // Orders that do not start with "VS" reverse the credit for every pay type.
                   result = Customer.Update_CreditBalance(pContext, Customer.CustNo, Order.NetTotal, true);
               }
                // Update Status for Order and Payment
                SQLiteDB.UpdateOrderStatus(pContext, iOrderNo, "C");

                //Update Outstanding
                SQLiteDB.DeleteOutStanding(iOrderNo);

            }
            else
            {
                RBS.MessageBox(pContext, pContext.getResources().getString(R.string.Cancel), pContext.getResources().getString(R.string.Cannotcancelthisdocument));
            }
            result = true;
        }catch (Exception e){
            Function.Msg(pContext, "ERROR", "OrderLogic.Cancel_Order : " + e.toString());
            Log.e("ERROR", "OrderLogic.Cancel_Order : " + e.toString());
            e.printStackTrace();
            result = false;
        }

        // Runs after the try as well as after the catch, so Sales is reloaded even when the cancel
        // failed.
        Sales.GetSales(pContext);

        return result;
    }

    public static Boolean Cancel_OrderBooking(Context pContext, String iOrderNo, String iOrderStatus)
    {
        // Same as Cancel_Invoice but without returning stock: payments are set to "C", the credit
        // is reversed using OrderType and PayType, and the order is set to "C" with its
        // outstanding row deleted. Only status "P" is accepted. Returns true unless an exception
        // is caught.
        Log.d("BB", "Cancel_OrderBooking");
        try {
            if(iOrderStatus.toUpperCase().equals("P"))
            {
                // Update OutStanding And Payment
                Update_OutStandingAndPaymentStatus(pContext, iOrderNo);
                // Update Customer Credit
                if(Order.OrderType.startsWith("VS")){
                    if(Customer.PayType.toUpperCase().equals("CR")){
                        Log.i("BB", "VS CR : Update_CreditBalance");
                        result = Customer.Update_CreditBalance(pContext, Customer.CustNo, Order.NetTotal, true);
                    }
                }else{
                    Log.i("BB", "OB : Update_CreditBalance");
                    result = Customer.Update_CreditBalance(pContext, Customer.CustNo, Order.NetTotal, true);
                }
                // Update Status for Order and Payment
                SQLiteDB.UpdateOrderStatus(pContext, iOrderNo, "C");

                //Update Outstanding
                SQLiteDB.DeleteOutStanding(iOrderNo);

            }
            else
            {
                RBS.MessageBox(pContext, pContext.getResources().getString(R.string.Cancel), pContext.getResources().getString(R.string.Cannotcancelthisdocument));
            }
            result = true;
        } catch (Exception e){
            Function.Msg(pContext, "ERROR", "OrderLogic.Cancel_PreOrder : " + e.toString());
            Log.e("ERROR", "OrderLogic.Cancel_PreOrder : " + e.toString());
            e.printStackTrace();
            result = false;
        }

        Sales.GetSales(pContext);

        return result;
    }

    public static Boolean Cancel_TempInv(Context pContext, String iOrderNo, String iOrderStatus) {
        // Same steps as Cancel_Invoice, stock return included, for a posted temporary invoice.
        // Only status "P" is accepted; any other status only shows the message. Returns true
        // unless an exception is caught, and Sales is reloaded afterwards.
        Log.d("BB", "Cancel_TempInv");
        try {

            if (iOrderStatus.toUpperCase().equals("P")) {
                // Return Stock and Referrence Order
                Return_Stock(pContext, iOrderNo);
                // Update OutStanding And Payment
                Update_OutStandingAndPaymentStatus(pContext, iOrderNo);
                // Update Customer Credit
                if(Order.OrderType.startsWith("VS")){
                    if(Customer.PayType.toUpperCase().equals("CR")){
                        Log.d("BB", "VS CR : Update_CreditBalance");
                        result = Customer.Update_CreditBalance(pContext, Customer.CustNo, Order.NetTotal, true);
                    }
                }else{
                    Log.d("BB", "OB : Update_CreditBalance");
                    result = Customer.Update_CreditBalance(pContext, Customer.CustNo, Order.NetTotal, true);
                }

                // Update Status for Order and Payment
                SQLiteDB.UpdateOrderStatus(pContext, iOrderNo, "C");

                //Update Outstanding
                SQLiteDB.DeleteOutStanding(iOrderNo);

            } else {
                RBS.MessageBox(pContext, pContext.getResources().getString(R.string.Cancel), pContext.getResources().getString(R.string.Cannotcancelthisdocument));
            }
            result = true;
        } catch (Exception e) {
            Function.Msg(pContext, "ERROR", "OrderLogic.Cancel_TempInv : " + e.toString());
            Log.e("ERROR", "OrderLogic.Cancel_TempInv : " + e.toString());
            e.printStackTrace();
            result = false;
        }
        Sales.GetSales(pContext);

        return result;
    }

    public static Boolean Cancel_Request(Context pContext, String iReqNo, String iReqStatus)
    {
        // Sets a product request to "C" when its status is "N" or "P", in any case; any other
        // status only shows the message. Returns true unless an exception is caught, and the
        // finally block reloads Sales in both cases.
        Log.d("BB", "Cancel_TempInv");
        try {
            if (iReqStatus.toUpperCase().equals("N")) {
                //update status to C
                SQLiteDB.UpdateReqStatus(pContext, iReqNo, "C");
            } else if (iReqStatus.toUpperCase().equals("P")){
                //update status to C
                SQLiteDB.UpdateReqStatus(pContext, iReqNo, "C");
            } else {
                RBS.MessageBox(pContext, pContext.getResources().getString(R.string.Cancel), pContext.getResources().getString(R.string.Cannotcancelthisdocument));
            }
            result = true;
        } catch (Exception e) {
            Function.Msg(pContext, "ERROR", "OrderLogic.Cancel_Req : " + e.toString());
            Log.e("ERROR", "OrderLogic.Cancel_Req : " + e.toString());
            e.printStackTrace();
            result = false;
        }
        finally {
            Sales.GetSales(pContext);
        }
        return result;
    }


    public static Boolean Return_Stock(Context pContext, String iOrderNo)
    {
        // Puts each detail line's OrderQty back on the van: the van stock record is loaded, its
        // OnhandQty and BFQty are both raised by the quantity, and it is saved. Example: on hand
        // 10, BF 10, order 4 gives 14 and 14. PackSize is overwritten from the detail line.
        // Returns the last save result; no lines or an error give false.
        Boolean Result = false;
        try{
            Cursor dsDetail;
            dsDetail = SQLiteDB.SelectDetail(iOrderNo);
            dsDetail.moveToFirst();

            if( ! (dsDetail.getCount() > 0)){
                // Not Exist Detail
            }
            else {
                if(dsDetail.moveToFirst())
                {
                    String ItemCode;
                    Integer PackSize = 0;
                    Integer OrderQty = 0;

                    do
                    {
                        ItemCode = dsDetail.getString(dsDetail.getColumnIndex("ItemCode"));
                        PackSize = dsDetail.getInt(dsDetail.getColumnIndex("PackSize"));
                        OrderQty = dsDetail.getInt(dsDetail.getColumnIndex("OrderQty"));
                        // Return StockOnVan
                        StockOnVan.Get_StockOnVan(pContext, Sales.VanNo, ItemCode);
                        StockOnVan.StockOnVanRecord.VanNo = Sales.VanNo;
                        StockOnVan.StockOnVanRecord.ItemCode = ItemCode;
                        StockOnVan.StockOnVanRecord.PackSize = PackSize;
                        StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty + OrderQty;
                        StockOnVan.StockOnVanRecord.BFQty = StockOnVan.StockOnVanRecord.BFQty + OrderQty;
                        Result = SQLiteDB.Save_StockOnVan(pContext);

                    }while (dsDetail.moveToNext());
                }
            }
        }catch (Exception e){
            Function.Msg(pContext, "ERROR", "ERROR ReturnStock(OrderLogic)" + e.toString());
            Log.e("ERROR", "ReturnStock(OrderLogic): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    }

    public static Boolean Update_OutStandingAndPayment(Context pContext, String iOrderNo)
    {
        // Takes an invoice's payments off the books. For a non-cash customer the credit balance is
        // updated with the invoice's payment balance. Then every payment linked to the invoice is
        // deleted, detail before header, and the outstanding row goes last. The return value is
        // the outstanding delete's result.
        Boolean Result = false;

        try{
            // Credit

            if( ! ("CA".equals(Customer.PayType.toUpperCase())))
            {
                Double Balance = Payment.GetBalance(pContext, iOrderNo);
                SQLiteDB.UpdateCreditBalance(pContext, Customer.CustNo, Balance, true);
            }

            // Delete Payment

            Cursor dsDetail;
            dsDetail = SQLiteDB.SelectPaymentByInv(iOrderNo);
            dsDetail.moveToFirst();

            String PaymentNo = "";
            String PaymentType = "";
            Double PaymentAmt = 0.0;

            if( ! (dsDetail.getCount() > 0))
            {
                // Not exist Payment Detail
            }
            else
            {
                if(dsDetail.moveToFirst())
                {
                    do
                    {
                        PaymentNo = dsDetail.getString(dsDetail.getColumnIndex("PaymentNo"));
                        PaymentType = dsDetail.getString(dsDetail.getColumnIndex("PaymentType"));
                        PaymentAmt = dsDetail.getDouble(dsDetail.getColumnIndex("PaymentAmt"));

                        // Check Payment Detail

                        if(SQLiteDB.CountPaymentDetail(pContext,PaymentNo))
                        {
                            SQLiteDB.DeletePaymentDetail(PaymentNo);
                            SQLiteDB.DeletePaymentHeader(PaymentNo);
                        }
                        else
                        {
                            SQLiteDB.DeletePaymentDetail(PaymentNo);
                            SQLiteDB.DeletePaymentHeader(PaymentNo);
                        }
                    }while (dsDetail.moveToNext());
                }
            }

            // Update OutStanding
            Result = SQLiteDB.DeleteOutStanding(iOrderNo);
        }catch (Exception e){
            Function.Msg(pContext, "ERROR", "ERROR UpdateOutStanding(OrderLogic)" + e.toString());
            Log.e("ERROR", "UpdateOutStanding(OrderLogic): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    }

    public static Boolean Update_OutStandingAndPaymentStatus(Context pContext, String iOrderNo)
    {
        Log.d("BB", "Update_OutStandingAndPaymentStatus");
        // Sets every payment linked to the invoice to "C" without deleting anything. The cancel
        // methods delete the outstanding row themselves after this. Returns the last status
        // update's result; no payments or an error give false.
        Boolean Result = false;

        try{

            // Cancel Payment

            Cursor dsDetail;
            dsDetail = SQLiteDB.SelectPaymentByInv(iOrderNo);

            String PaymentNo = "";
            String PaymentType = "";
            Double PaymentAmt = 0.0;

            if( ! (dsDetail.getCount() > 0))
            {
                // Not exist Payment Detail
            }
            else
            {
                if(dsDetail.moveToFirst())
                {
                    do
                    {
                        PaymentNo = dsDetail.getString(dsDetail.getColumnIndex("PaymentNo"));
                        PaymentType = dsDetail.getString(dsDetail.getColumnIndex("PaymentType"));
                        PaymentAmt = dsDetail.getDouble(dsDetail.getColumnIndex("PaymentAmt"));

                        Result = SQLiteDB.UpdatePaymentStatus(pContext,PaymentNo,"C");
                    }while (dsDetail.moveToNext());
                }
            }

        }catch (Exception e){
            Function.Msg(pContext, "ERROR", "ERROR Update_OutStandingAndPaymentStatus(OrderLogic)" + e.toString());
            Log.e("ERROR", "Update_OutStandingAndPaymentStatus(OrderLogic): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    }

    public static Boolean Update_OutStandingAndPaymentForPaymentView(Context pContext, String iOrderNo)
    {
        // The same steps as Update_OutStandingAndPayment: credit balance update for non-cash
        // customers, deletion of all linked payments, detail before header, then the outstanding
        // row is deleted and its result returned.
        Boolean Result = false;

        try{
            // Credit

            if( ! (("CA".equals(Customer.PayType.toUpperCase()))))
            {
                Double Balance = Payment.GetBalance(pContext, iOrderNo);
                SQLiteDB.UpdateCreditBalance(pContext, Customer.CustNo, Balance, true);
            }

            // Delete Payment
            Cursor dsDetail;
            dsDetail = SQLiteDB.SelectPaymentByInv(iOrderNo);
            dsDetail.moveToFirst();

            String PaymentNo = "";
            String PaymentType = "";
            Double PaymentAmt = 0.0;

            if( ! (dsDetail.getCount() > 0))
            {
                // Not exist Payment Detail
            }
            else
            {
                if(dsDetail.moveToFirst())
                {
                    do
                    {
                        PaymentNo = dsDetail.getString(dsDetail.getColumnIndex("PaymentNo"));
                        PaymentType = dsDetail.getString(dsDetail.getColumnIndex("PaymentType"));
                        PaymentAmt = dsDetail.getDouble(dsDetail.getColumnIndex("PaymentAmt"));

                        // Check Payment Detail
                        if(SQLiteDB.CountPaymentDetail(pContext,PaymentNo))
                        {
                            SQLiteDB.DeletePaymentDetail(PaymentNo);
                            SQLiteDB.DeletePaymentHeader(PaymentNo);
                        }
                        else
                        {
                            SQLiteDB.DeletePaymentDetail(PaymentNo);
                            SQLiteDB.DeletePaymentHeader(PaymentNo);
                        }
                    }while (dsDetail.moveToNext());
                }
            }
            // Update OutStanding
            Result = SQLiteDB.DeleteOutStanding(iOrderNo);
        }catch (Exception e){
            Function.Msg(pContext, "ERROR", "ERROR UpdateOutStanding(OrderLogic)" + e.toString());
            Log.e("ERROR", "UpdateOutStanding(OrderLogic): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    }

    //******************** Survey *******************************
    public static Boolean New_Survey(Context pContext)
    {
        // Uses its own local result, not the shared static one.
        Boolean result = false;
        try {
            // Number: one up from the salesman's last survey number, in the Sales row's
            // SurveyFormat (the format itself stands for the last number before the first one).
            String SurveyFormat = "", SurveyNo = "";
            Cursor cSales = SQLiteDB.getSales(Sales.SalesCode);
            if (cSales.moveToFirst()) {
                SurveyFormat = cSales.getString(cSales.getColumnIndex("SurveyFormat"));
                SurveyNo = cSales.getString(cSales.getColumnIndex("SurveyNo"));
            }
            cSales.close();
            // A missing last number starts from the format itself.
            if (SurveyNo == null || SurveyNo.equals("")) SurveyNo = SurveyFormat;
            // A null format gives an empty number, which stops the method with the
            // invalid-document message.
            SurveyNo = (SurveyFormat == null) ? "" : Sales.GenDocNo(pContext, true, SurveyFormat, SurveyNo);
            if (SurveyNo.equals("")) {
                RBS.MessageBox(pContext, "New Survey", pContext.getResources().getString(R.string.Invaliddocument));
                return false;
            }
            // The new number is saved on the Sales row before the header, so it is kept even if
            // the header save below returns false.
            SQLiteDB.UpdateSurveyNoBySales(pContext, Sales.SalesCode, SurveyNo);

            // Header
            MarketSurvey.SurveyTransH.IsRecord = false;
            MarketSurvey.SurveyTransH.SurveyNo = SurveyNo;
            MarketSurvey.SurveyTransH.SurveyDate = RBS.CurrentDate.replace("/", "-");
            MarketSurvey.SurveyTransH.SurveyTime = RBS.CurrentTime_HHmm();
            MarketSurvey.SurveyTransH.SalesNo = Sales.sales_id;
            MarketSurvey.SurveyTransH.CustNo = Customer.CustNo;
            MarketSurvey.SurveyTransH.SurveyStatus = "N";
            MarketSurvey.SurveyTransH.CompanyID = Sales.CompanyID;
            MarketSurvey.SurveyTransH.BranchCode = Sales.BranchCode;
            MarketSurvey.SurveyTransH.Export = 0;
            MarketSurvey.SurveyTransH.Latitude = RBS.Latitude;
            MarketSurvey.SurveyTransH.Longitude = RBS.Longitude;
            MarketSurvey.SurveyTransH.SatelliteTime = "";

            // The SurveyTransH fields must all be set before this save reads them; the method
            // returns the save result.
            result = SQLiteDB.SaveSurveyHeader(pContext);
        } catch (Exception e) {
            Function.Msg(pContext, "ERROR", "ERROR IN CODE(New_Survey)(OrderLogic): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(New_Survey)(OrderLogic): " + e.toString());
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public static Boolean Check_SurveyHeader(Context pContext, String iSurveyNo)
    {
        // Only logs the number and returns true; no data is checked or deleted.
        Boolean result = false;

        try
        {
            Log.e("iSurveyNo","" + iSurveyNo);
            result = true;
        } catch (Exception e) {
            Function.Msg(pContext, "ERROR", "ERROR Check_SurveyHeader(OrderLogic)" + e.toString());
            Log.e("ERROR", "Check_SurveyHeader(OrderLogic): " + e.toString());
            e.printStackTrace();
            result = false;
        }
        return result;
    }
    //******************** Survey *******************************

    //******************** CallCard *******************************
    public static Boolean New_CallCard(Context pContext)
    {
        // Creates a call-card header from the next number of the cust-stock format, based on
        // Sales.CustStockNo. The customer comes from MainParameter.ParamSystemCustomerNo, not from
        // Customer. Unlike New_Invoice, no separate commit of the number follows the save. Returns
        // the save result, or false when no number is produced or an error occurs.
        Log.d("BB", "New_CallCard");
        result = false;
        try {
            // Init
            Sales.CustStockNo = Sales.CustStockFormat.New_DocumentNo(pContext, Sales.CustStockNo);

            if(Sales.CustStockNo.equals("")) {
                RBS.MessageBox(pContext, "New CallCard", pContext.getResources().getString(R.string.Invaliddocument));
                return false;
            }

            // Header
            Callcard.HEADER.IsRecord = false;
            Callcard.HEADER.CountNo = Sales.CustStockNo;
            Callcard.HEADER.CountDate = RBS.CurrentDate.replace("/", "-");
            Callcard.HEADER.CountTime = RBS.CurrentTime_HHmm();
            Callcard.HEADER.SalesNo = Sales.sales_id;
            Callcard.HEADER.CustNo = MainParameter.ParamSystemCustomerNo;
            Callcard.HEADER.CountStatus = "N";
            Callcard.HEADER.Export = 0;
            Callcard.HEADER.Latitude = RBS.Latitude;
            Callcard.HEADER.Longitude = RBS.Longitude;
            Callcard.HEADER.SatelliteTime = "";

            result = SQLiteDB.SaveCustStockHeader(pContext);

        }catch (Exception e){
            Function.Msg(pContext, "ERROR", "ERROR IN CODE(New_CallCard)(OrderLogic): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(New_CallCard)(OrderLogic): " + e.toString());
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public static Boolean Check_CallCardHeader(Context pContext, String iCallCardNo)
    {
        // Deletes an empty call card when it holds the latest cust-stock number, then passes that
        // number to Last_DocumentNo on the format. Returns true unless an exception is caught.
        Boolean result = false;

        try
        {
            Log.e("iCallCardNo","" + iCallCardNo);

            // Reloads Sales first, so CustStockNo is the stored value when compared below.
            Sales.GetSales(pContext);

            if( ! (Order.HasCallCardTransDetail(pContext,iCallCardNo)))
            {
                Log.d("BB", "Sales.CustStockNo : " + Sales.CustStockNo);
                Log.d("BB", "iCallCardNo : " + iCallCardNo);

                if(iCallCardNo.equals(Sales.CustStockNo))
                {
                    SQLiteDB.DeleteCustStockDetail(iCallCardNo);
                    SQLiteDB.DeleteCustStockHeader(iCallCardNo);
                    // **** Auto Running ***
                    Sales.CustStockFormat.Last_DocumentNo(pContext, Sales.CustStockNo);
                }
            }
            result = true;

        } catch (Exception e) {
            Function.Msg(pContext, "ERROR", "ERROR Check_CallCardHeader(OrderLogic)" + e.toString());
            Log.e("ERROR", "Check_CallCardHeader(OrderLogic): " + e.toString());
            e.printStackTrace();
            result = false;
        }
        return result;
    }
    //******************** CallCard *******************************

    //******************** Count Stock *******************************
    public static Boolean New_CountStock(Context pContext)
    {
        // Creates a stock-count header for the van with zero totals, status "N" and SyncStatus "0"
        // held as text. Only after a successful save are the number and statuses copied into
        // CountStock's own static fields.
        Log.d("BB", "New_CountStock");
        result = false;

        try {
            // Init
            Sales.CountStockNo = Sales.CountStockFormat.New_DocumentNo(pContext, Sales.CountStockNo);

            if(Sales.CountStockNo.equals("")) {
                RBS.MessageBox(pContext, "New CountStock", pContext.getResources().getString(R.string.Invaliddocument));
                return false;
            }

            // Header
            CountStock.Header.IsRecord = false;
            CountStock.Header.CountNo = Sales.CountStockNo;
            CountStock.Header.CountDate = RBS.CurrentDate.replace("/", "-");
            CountStock.Header.VanNo = Sales.VanNo;
            CountStock.Header.SalesNo = Sales.sales_id;
            CountStock.Header.TotalOnhandAmt = 0.0;
            CountStock.Header.TotalCountAmt = 0.0;
            CountStock.Header.TotalDiffAmt = 0.0;
            CountStock.Header.CountStatus = "N";
            CountStock.Header.SyncStatus = "0";
            CountStock.Header.CompanyID = Sales.CompanyID;
            CountStock.Header.BranchCode = Sales.BranchCode;
            result = SQLiteDB.SaveCountStockHeader(pContext);
            if (result) {
                // Update Stock to Function
                CountStock.CountNo = Sales.CountStockNo;
                CountStock.CountStatus = "N";
                CountStock.SyncStatus = "0";
            }

        }catch (Exception e){
            Function.Msg(pContext, "ERROR", "ERROR IN CODE(New_CountStock)(OrderLogic): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(New_CountStock)(OrderLogic): " + e.toString());
            e.printStackTrace();
            result = false;
        }
        return result;
    }
    //******************** Count Stock *******************************

    //******************** Product Request *******************************
    public static Boolean New_ProductRequest(Context pContext)
    {
        // Creates a product-request header with empty ship fields, status "N" and SyncStatus "0".
        // After a successful save the number and statuses are copied into Req's static fields.
        Log.d("BB", "New_ProductRequest");
        result = false;

        try {
            // Init
            Sales.RequestNo = Sales.RequestFormat.New_DocumentNo(pContext, Sales.RequestNo);

            if(Sales.RequestNo.equals("")) {
                RBS.MessageBox(pContext, "New Request", pContext.getResources().getString(R.string.Invaliddocument));
                return false;
            }

            // Header
            Req.HEADER.IsRecord = false;
            Req.HEADER.ReqNo = Sales.RequestNo;
            Req.HEADER.ReqDate = RBS.CurrentDate.replace("/", "-");
            Req.HEADER.SalesNo = Sales.sales_id;
            Req.HEADER.VanNo = Sales.VanNo;
            Req.HEADER.ShipDate = "";
            Req.HEADER.ShipTo = "";
            Req.HEADER.ReqStatus = "N";
            Req.HEADER.SyncStatus = "0";
            Req.HEADER.CompanyID = Sales.CompanyID;
            Req.HEADER.BranchCode = Sales.BranchCode;
            result = SQLiteDB.SaveReqHeader(pContext);
            if (result) {
                //Update Request to Funtion
                Req._ReqNo = Sales.RequestNo;
                Req._ReqStatus = "N";
                Req._SyncStatus = "0";
            }

        }catch (Exception e){
            Function.Msg(pContext, "ERROR", "ERROR IN CODE(New_ProductRequest)(OrderLogic): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(New_ProductRequest)(OrderLogic): " + e.toString());
            e.printStackTrace();
            result = false;
        }
        return result;
    }
    //******************** Product Request *******************************


    public static Boolean Update_Status_P(Context pContext)
    {
        // Posts the current order: the order is set to "P", the payment in Payment.PaymentNo is
        // set to "P", and the customer's credit is applied with the flag false. Credit follows the
        // same OrderType and PayType rules as the cancel methods. Each call overwrites result, so
        // the value returned is the last call's: the credit update, or the payment update for a
        // cash "VS" order.
        Log.i("BB", "Update_Status_P");
        Log.i("BB", "OrderNo : "+Order.OrderNo);
        Log.i("BB", "PaymentNo : "+Payment.PaymentNo);

        try{
            // Update Order
            result = SQLiteDB.Update_Order_Status(pContext, Order.OrderNo, "P");
            //Update PaymentOutstanding
            result = SQLiteDB.Update_Payment_Status(pContext, Payment.PaymentNo, "P");

            // Update Customer Credit
            if(Order.OrderType.startsWith("VS")){
                if(Customer.PayType.toUpperCase().equals("CR")){
                    Log.i("BB", "VS CR : Update_CreditBalance");
                    result = Customer.Update_CreditBalance(pContext, Customer.CustNo, Order.NetTotal, false);
                }
            }else{	// รถขาย PreOrder
                Log.i("BB", "OB : Update_CreditBalance");
                result = Customer.Update_CreditBalance(pContext, Customer.CustNo, Order.NetTotal, false);
            }

        } catch (Exception e){
            Function.Msg(pContext, "ERROR", "OrderLogic.Update_Status_P : " + e.toString());
            Log.e("ERROR", "OrderLogic.Update_Status_P : " + e.toString());
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    public static boolean Verify_UnitPrice(Context pContext)
    {
        // Runs when prices follow the big unit. For each item, the total quantity across its lines
        // picks a unit from the customer's price list, and every line of that item is repriced
        // from that unit's price per piece. Example: unit price 120 at factor 12 is 10 a piece; a
        // line of 18 pieces at factor 6 becomes 3 units at 60, amount 180. Items with no matching
        // unit keep their prices. Returns true unless an exception is caught.
        Log.d("BB", "Verify_UnitPrice");

        String ItemCode;
        Integer CountItem;
        Integer SumOrderQty;
        Double Price_Per_Piece;
        Double Price;
        Double Amount;
        Double NetAmount;
        Double VatAmount;
        Double NetAmountOfTax;
        Double AmountOfTax;
        Integer OrderQtyCS;
        Cursor cItem = null;

        try {
            cItem = Order.Select_Detail_byItem(pContext,Order.OrderNo);
            if(cItem.getCount() > 0)
            {
                if(cItem.moveToFirst())
                {
                    do
                    {
                        ItemCode = cItem.getString(cItem.getColumnIndex("ItemCode"));
                        CountItem = cItem.getInt(cItem.getColumnIndex("CountItem"));
                        SumOrderQty = cItem.getInt(cItem.getColumnIndex("SumOrderQty"));

                        // Select UnitPrice from Price List
                        Products.Get_UnitOfItem_byFactor(pContext, Customer.PriceListNo, ItemCode, SumOrderQty);
                        // The Get_UnitOfItem_byFactor call above fills Products.UnitOfItem, and
                        // IsRecord says whether a unit was found for this quantity.
                        if(Products.UnitOfItem.IsRecord)
                        {
                            // Price of a single piece
                            Price_Per_Piece = Products.UnitOfItem.UnitPrice / Products.UnitOfItem.UnitFactor;
                            Log.d("BB", "rUnitOfItem.UnitPrice : "+Products.UnitOfItem.UnitPrice);
                            Log.d("BB", "rUnitOfItem.UnitFactor : "+Products.UnitOfItem.UnitFactor);

                            // Select Detail and Update new Price
                            Cursor cDetail;
                            cDetail = Order.Select_Detail(pContext, Order.OrderNo, ItemCode);

                            if (cDetail.getCount() > 0)
                            {
                                if (cDetail.moveToFirst())
                                {
                                    Short Seq;

                                    do
                                    {
                                        Seq = (short) cDetail.getInt(cDetail.getColumnIndex("Seq"));
                                        ItemCode = cDetail.getString(cDetail.getColumnIndex("ItemCode"));
                                        Double UnitFactor = cDetail.getDouble(cDetail.getColumnIndex("UnitFactor"));
                                        Double OldPrice = cDetail.getDouble(cDetail.getColumnIndex("Price"));
                                        Double OldAmount = cDetail.getDouble(cDetail.getColumnIndex("Amount"));
                                        String VatStatus = cDetail.getString(cDetail.getColumnIndex("VatStatus"));
                                        Integer OrderQty = cDetail.getInt(cDetail.getColumnIndex("OrderQty"));

                                        Double Factor6 = cDetail.getDouble(cDetail.getColumnIndex("Factor6"));
                                        Double Factor7 = cDetail.getDouble(cDetail.getColumnIndex("Factor7"));

                                        // Quantity in the unit of this line
                                        OrderQtyCS = (int) (OrderQty / UnitFactor);
                                        Price = Price_Per_Piece * UnitFactor;
                                        Amount = OrderQtyCS * Price;
                                        NetAmount = NumberFormat.format(Amount, 4);

                                        AmountOfTax = cDetail.getDouble(cDetail.getColumnIndex("AmountOfTax"));
                                        NetAmountOfTax = NumberFormat.format(AmountOfTax, 4);

                                        // Only lines with a Factor6 of exactly 1.0 and a positive
                                        // Factor7 take their VAT from the tax-based amount; all
                                        // other lines use the repriced net.
                                        if(Factor6.equals(1.0) && Factor7 > 0.0){
                                            VatAmount = Calculate_Vat(pContext,NetAmountOfTax,VatStatus);
                                        }else{
                                            VatAmount = Calculate_Vat(pContext,NetAmount,VatStatus);
                                        }

                                        Log.d("BB", "Seq : " + Seq);
                                        Log.d("BB", "ItemCode : "+ItemCode);
                                        Log.d("BB", "UnitFactor : "+UnitFactor);
                                        Log.d("BB", "OrderQtyCS : "+OrderQtyCS);
                                        Log.d("BB", "Price_Per_Piece : "+Price_Per_Piece);
                                        Log.d("BB", "Price : "+Price);
                                        Log.d("BB", "Amount : "+Amount);
                                        Log.d("BB", "NetAmount : "+NetAmount);
                                        Log.d("BB", "VatAmount : "+VatAmount);

                                        // Update Detail
                                        result = Order.Update_Detail_Price(pContext,Order.OrderNo,Seq,ItemCode,Price,Amount,NetAmount,VatAmount,NetAmountOfTax);

                                    } while (cDetail.moveToNext());

                                }

                            }
                        }
                    }
                    while (cItem.moveToNext());
                }
            }
            result = true;

        } catch (Exception  e){
            RBS.MessageBox(pContext, "ERROR", "OrderLogic.Verify_Price : " + e.toString());
            Log.e("ERROR","OrderLogic.Verify_Price : " + e.toString());
            e.printStackTrace();
            result = false;
        }

        return result;
    }
    public static String Show_Category(String parent_id)
    {
        // Builds a category path by walking up the tree. Each query returns the row for the
        // current id; its name is put in front and its ClassCode becomes the next id. The walk
        // stops when no row is found or ClassCode is empty. Example: a leaf named "Leaf" under
        // "Root" gives "Root/Leaf/", with a trailing slash. If the data forms a cycle, the loop
        // does not end.
        Cursor cCategory = null;
        String Show_CategoryName = "";
        try{
            do{
                cCategory = Products.Get_Category_by_Class(parent_id);
                if(cCategory.getCount() > 0){
                    if(cCategory.moveToFirst()){
                        parent_id = cCategory.getString(cCategory.getColumnIndexOrThrow("ClassCode"));
                        String Name = cCategory.getString(cCategory.getColumnIndexOrThrow("CategoryName"));
                        Show_CategoryName = Name+"/"+Show_CategoryName;
                    }
                }else{
                    parent_id = "";
                }
            }while(!parent_id.equals(""));
        }catch (Exception e){
            // On any error an empty path is returned rather than a partial one.
            Show_CategoryName = "";
            Log.e("BB", "ERROR : " + e.getMessage());
            e.printStackTrace();
        }finally {
            if(cCategory != null) cCategory.close();
        }
        return Show_CategoryName;

    }

    public static Boolean Sorting_Sequence(Context pContext, String xOrderNo)
    {
        // Renumbers the order's detail lines as 1, 2, 3… in the cursor's row order, with one
        // UPDATE per line through SQLiteDB.ExecuteSQL. Update_Order calls it before promotions
        // run. Returns the last statement's result, or false on an exception.
        Integer SeqNew = 1;
        Integer Seq = 0;
        try{
            // Quote-escape the order number for the SQL literal
            String safeOrderNo = xOrderNo == null ? null : xOrderNo.replace("'", "''");
            Cursor cDetail = Order.Select_Detail(pContext, xOrderNo);
            if(cDetail.getCount() > 0)
            {
                if(cDetail.moveToFirst())
                {
                    do{
                        Seq = cDetail.getInt(cDetail.getColumnIndex("Seq"));
                        // Seq values are integers and go into the statement as they are; only the
                        // order number needs quoting.
                        String cmdtext = " update orderdetail set seq = "+SeqNew+" where orderno = '"+safeOrderNo+"' and seq = "+Seq+"";
                        result = SQLiteDB.ExecuteSQL(pContext,cmdtext);
                        SeqNew = SeqNew + 1; // Increase
                    }while (cDetail.moveToNext());
                }
            }
        }
        catch (Exception ex){
            RBS.MessageBox(pContext, "ERROR", "OrderLogic.Sorting_Sequence : " + ex.toString());
            Log.e("ERROR","OrderLogic.Sorting_Sequence : " + ex.toString());
            ex.printStackTrace();
            result = false;
        }
        return result;
    }
}
