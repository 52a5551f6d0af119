/*
 * Creates, recalculates, cancels and trims goods-returned documents for the current sales session.
 * It works through static methods that read and write shared records held elsewhere:
 * Return.Header, Return.Detail, StockOnVan.StockOnVanRecord and the Sales and Customer session
 * fields. New_GoodsReturned draws a document number and saves a zeroed header. Update_Return
 * spreads the percent and flat discounts over the detail lines and then rewrites the header
 * totals. Cancel_Return and Delete_ReturnDetail reverse the van stock and payment effects of a
 * document. Most methods catch their own exceptions, report them through Function.Msg and the log,
 * and return false rather than throwing.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReturnLogic {

    /**
     * Static return flag that the methods write and then return. Nested calls such as
     * Update_Return calling Avg_DiscPer and Avg_DiscBaht overwrite it before the outer method sets
     * its own value.
     */
    public static Boolean result;

    /**
     * Starts a new return document for the current customer and van and returns true only when
     * both the header save and the number-series update succeed.
     */
    public static Boolean New_GoodsReturned(Context context)
    {
        Log.d("BB","New_GoodsReturned");
        result = false;
        try
        {
            Sales.GoodsReturnedNo = "";
            // Takes the next number from the goods-returned number format. An empty string means
            // no number could be produced, and the document is then refused.
            Sales.GoodsReturnedNo = Sales.GoodsReturnedFormat.New_DocumentNo(context);

            if(Sales.GoodsReturnedNo.equals(""))
            {
                RBS.MessageBox(context, "New GoodsReturned", context.getResources().getString(R.string.Invaliddocument));
                result = false;
            }
            else
            {

                //Header
                Return.Header.IsRecord = false;
                Return.Header.ReturnNo = Sales.GoodsReturnedNo;
                // Keeps the session date but uses "-" as separator, so "2/3/2024"-style text
                // becomes "2-3-2024"-style text.
                Return.Header.ReturnDate = RBS.CurrentDate.replace("/","-");

                // Uses a 24-hour clock with minutes only, so 2:05 pm is stored as "14:05".
                final SimpleDateFormat TimeFormat = new SimpleDateFormat("HH:mm");
                String time = TimeFormat.format(new Date());
                Return.Header.ReturnTime = time;

                Return.Header.SalesNo = Sales.sales_id;
                Return.Header.CustNo = Customer.CustNo;
                Return.Header.VanNo = Sales.VanNo;
                // The invoice number, VAT type and all money fields start empty or zero.
                // Update_Return and Update_InvNumber fill them in later.
                Return.Header.InvNumber = "";
                Return.Header.VatType = "";
                Return.Header.TotalAmount = 0.0;
                Return.Header.VatTotal = 0.0;
                Return.Header.NetTotal = 0.0;
                // Cancel_Return treats status N as cancellable by setting it to C, touching van
                // stock only when detail lines exist.
                Return.Header.ReturnStatus = "N";
                Return.Header.SyncStatus = 0;
                Return.Header.Note = "-";
                Return.Header.CompanyID = Sales.CompanyID;
                Return.Header.BranchCode = Sales.BranchCode;
                Return.Header.SubTotal = 0.0;
                Return.Header.DiscPer = 0.0;
                Return.Header.DiscPerAmt = 0.0;
                Return.Header.DiscBaht = 0.0;
                Return.Header.Latitude = RBS.Latitude;
                Return.Header.Longitude = RBS.Longitude;
                Return.Header.SatelliteTime = "";

                // The header is taken from Return.Header as filled above, so all fields must be
                // set before this call.
                result = Return.Save_Header(context);

                // The number series is updated only after the header is saved, so a failed save
                // does not advance it here.
                if(result)
                {
                    result = Sales.GoodsReturnedFormat.Update_DocumentNo(context,Sales.GoodsReturnedNo);
                }

            }

        }
        catch (Exception ex)
        {
            result = false;
            Function.Msg(context,"ERROR","ERROR IN CODE(New_Return)(ReturnLogic): " + ex.toString());
            Log.e("ERROR","ERROR IN CODE(New_Return)(ReturnLogic): " + ex.toString());
            ex.printStackTrace();
        }

        return result;

    }



    /**
     * Recomputes the totals of one return document and saves them into its header. Each call
     * reloads the header, redistributes both discounts over the detail lines, then reads the
     * document totals back.
     */
    public static Boolean Update_Return(Context context,String xReturnNo) {

        try {
            // Loads the header into Return.Header. The later steps read DiscPer, DiscBaht and
            // ReturnNo from that shared record rather than from xReturnNo.
            Return.Get_Header(context,xReturnNo);
            Double VatAmount_IV=0.0;
            Double Amount=0.0;
            Double VatTotal=0.0;
            Double NetTotal=0.0;
            Double NetTotal_IV=0.0;
            Double NetTotal_NV=0.0;
            Double AmountTotal = 0.0;
            Double SubTotal = 0.0;
            Double DiscPerAmt=0.0;
            Double DiscBaht=0.0;
            AmountTotal = Return.Get_DetailAmount(context, xReturnNo);

            // With a detail total of 1000 and DiscPer 5, DiscPerAmt is 50. A DiscBaht of 20 then
            // gives SubTotal 1000 - (50 + 20) = 930.
            DiscPerAmt=Calculate_DiscPerAmt(context,AmountTotal,Return.Header.DiscPer);
            Return.Header.DiscPerAmt = DiscPerAmt;
            // The per-line percent and flat discounts are written to the detail rows before the
            // totals query below is run.
            Avg_DiscPer(context,DiscPerAmt);

            DiscBaht=Return.Header.DiscBaht;
            Avg_DiscBaht(context,DiscBaht);
            SubTotal=AmountTotal-(DiscPerAmt+DiscBaht);




            // When the totals query returns a row, its values replace AmountTotal and SubTotal
            // worked out above. The discount-based SubTotal is kept only when the query returns no
            // rows.
            Cursor cVAT = Return.Get_Detail_Total(context, Return.Header.ReturnNo);
            if (cVAT.getCount() > 0) {
                if (cVAT.moveToFirst()) {
                    Amount = cVAT.getDouble(cVAT.getColumnIndex("Amount"));
                    AmountTotal = Amount;
                    VatAmount_IV= cVAT.getDouble(cVAT.getColumnIndex("VatTotal"));
                    NetTotal_IV= cVAT.getDouble(cVAT.getColumnIndex("NetTotal_IV"));
                    NetTotal_NV= cVAT.getDouble(cVAT.getColumnIndex("NetTotal_NV"));
                    VatTotal = VatAmount_IV;
                    // NetTotal_IV 800 plus NetTotal_NV 150 gives NetTotal 950. With VatTotal 50,
                    // SubTotal becomes 900.
                    NetTotal = NetTotal_IV+NetTotal_NV;
                    SubTotal = NetTotal-VatTotal;

                }
            }

            Log.d("BB","AmountTotal : " + AmountTotal);
            Log.d("BB","SubTotal : " + SubTotal);
            Log.d("BB","VatTotal : " +VatTotal);
            Log.d("BB","NetTotal : " + NetTotal);

            // Values are rounded to 2 decimals only here, after the raw values have been logged.
            // The header stores the rounded figures.
            AmountTotal = NumberFormat.format(AmountTotal, 2);
            SubTotal = NumberFormat.format(SubTotal, 2);
            VatTotal = NumberFormat.format(VatTotal, 2);
            NetTotal = NumberFormat.format(NetTotal, 2);

            Log.d("BB","AmountTotal : " + AmountTotal);
            Log.d("BB","SubTotal : " + SubTotal);
            Log.d("BB","VatTotal : " +VatTotal);
            Log.d("BB","NetTotal : " + NetTotal);

            Return.Header.TotalAmount = AmountTotal;
            Return.Header.SubTotal = SubTotal;
            Return.Header.VatTotal = VatTotal;
            Return.Header.NetTotal = NetTotal;
            // SyncStatus is reset to 0 on every header rewrite in this class, including
            // Update_InvNumber.
            Return.Header.SyncStatus = 0;
            result = Return.Update_Header(context);
        }
        catch (Exception ex) {
            result = false;
            Function.Msg(context,"ERROR","ERROR IN CODE(Update_Return)(ReturnLogic): " + ex.toString());
            Log.e("ERROR","ERROR IN CODE(Update_Return)(ReturnLogic): " + ex.toString());
            ex.printStackTrace();
        }

        return result;

    }

    /**
     * Cancels a return according to its current status, which is compared after upper-casing, so
     * "n" and "p" are accepted too. Any other status only shows a warning.
     */
    public static Boolean Cancel_Return(Context context,String xReturnNo, String xReturnStatus)
    {

        try
        {

            if(xReturnStatus.toUpperCase().equals("N"))
            {
                // Van stock is reversed only for business type VS and only when the document has
                // detail lines, since Return_Stock walks those lines.
                if(Return.Exist_Detail(context,xReturnNo) && Customer.BusinessType.toUpperCase().equals("VS"))
                {
                    Return_Stock(context, xReturnNo);
                }

                Return.Update_ReturnStatus(context,xReturnNo,"C");
            }
            else if(xReturnStatus.toUpperCase().equals("P"))
            {

                //Return the stock to the van
                if(Customer.BusinessType.toUpperCase().equals("VS"))
                {
                    // In status P, stock is reversed for VS without the detail check, then
                    // payments and the outstanding entry are handled before the status is set to
                    // C.
                    Return_Stock(context, xReturnNo);
                }
                //Cancel Payment
                Update_OutStandingAndPaymentStatus(context, xReturnNo);
                //Delete Outstanding
                Log.d("BB","ReturnLogic.Cancel_Return.Delete_Outstanding : " + xReturnNo);
                // The returned flag comes from the outstanding deletion. The status update on the
                // next line does not change it.
                result = Payment.Delete_Outstanding(context,xReturnNo);
                Return.Update_ReturnStatus(context,xReturnNo,"C");
            }
            else
            {
                Function.Msg(context,"Warning","Can not cancel this document");
            }
        }
        catch (Exception ex)
        {
            result = false;
            Function.Msg(context,"ERROR","ERROR IN CODE(Cancel_Return)(ReturnLogic): " + ex.toString());
            Log.e("ERROR","ERROR IN CODE(Cancel_Return)(ReturnLogic): " + ex.toString());
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Deletes one detail line and, for business type VS, first takes its quantity back out of the
     * van stock. The returned flag is that of the detail deletion, because it overwrites the stock
     * save result.
     */
    public static Boolean Delete_ReturnDetail(Context context,String xReturnNo,Integer xSeqNo,String xItemCode, Integer xReturnQty, String xRTypeCode)
    {
        try
        {
            //Remove the stock for van sales
            if(Customer.BusinessType.toUpperCase().equals("VS"))
            {
                Integer IsInCreasement = 0;
                // Type code 01 adjusts the on-hand quantity. Any other code, including 02, adjusts
                // the damaged quantity.
                if (xRTypeCode.equals("01")) {
                    IsInCreasement = 1;
                } else if (xRTypeCode.equals("02")) {
                    IsInCreasement = 0;
                }
                // Loads the van's record for this item into the shared
                // StockOnVan.StockOnVanRecord, which is then changed and saved.
                StockOnVan.Get_StockOnVan(context, Sales.VanNo, xItemCode);

                StockOnVan.StockOnVanRecord.VanNo = Sales.VanNo;
                StockOnVan.StockOnVanRecord.ItemCode = xItemCode;
                if (IsInCreasement.equals(1)) {
                    // With OnhandQty 10 and a return quantity of 3, the saved on-hand value is 7.
                    // Nothing stops it from going below zero.
                    StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - (xReturnQty);
                } else {
                    StockOnVan.StockOnVanRecord.DamageQty = StockOnVan.StockOnVanRecord.DamageQty - (xReturnQty);
                }

                result = StockOnVan.Save_StockOnVan(context);
            }


            result = Return.Delete_Detail(context, xReturnNo, xSeqNo, xItemCode);

        }
        catch (Exception ex)
        {
            result = false;
            Function.Msg(context,"ERROR","ERROR IN CODE(Delete_ReturnDetail)(ReturnLogic): " + ex.toString());
            Log.e("ERROR","ERROR IN CODE(Delete_ReturnDetail)(ReturnLogic): " + ex.toString());
            ex.printStackTrace();
        }

        return result;

    }

    //Takes the returned quantities of a document back out of the van stock
    public static Boolean Return_Stock(Context context, String xReturnNo)
    {
        Log.e("BB","Return_Stock");
        try {
            String ItemCode;
            Integer IsIncrement = 0;
            Integer ReturnQty = 0;
            Integer UnitFactor = 0;

            // Walks every detail line of the document and adjusts one stock record per line. An
            // empty document leaves the stock untouched.
            Cursor dsDetail = Return.Select_Detail_List(context, xReturnNo);
            dsDetail.moveToFirst();
            if (dsDetail.getCount() > 0) {
                if (dsDetail.moveToFirst()) {
                    do {
                        ItemCode = dsDetail.getString(dsDetail.getColumnIndex("ItemCode"));
                        // RefundQty is the quantity taken off the stock for each line.
                        ReturnQty = dsDetail.getInt(dsDetail.getColumnIndex("RefundQty"));
                        UnitFactor = dsDetail.getInt(dsDetail.getColumnIndex("UnitFactor"));
                        String RTypeCode = dsDetail.getString(dsDetail.getColumnIndex("RTypeCode"));

                        IsIncrement = 0;
                        // Same rule as Delete_ReturnDetail: 01 lowers OnhandQty, every other code
                        // lowers DamageQty.
                        if (RTypeCode.equals("01")) {
                            IsIncrement = 1;
                        } else if (RTypeCode.equals("02")) {
                            IsIncrement = 0;
                        }



                        StockOnVan.Get_StockOnVan(context, Sales.VanNo, ItemCode);

                        StockOnVan.StockOnVanRecord.VanNo = Sales.VanNo;
                        StockOnVan.StockOnVanRecord.ItemCode = ItemCode;
                        // PackSize is forced to 1 on each record before it is saved.
                        StockOnVan.StockOnVanRecord.PackSize = 1;


                        Log.e("BB","IsIncrement");
                        if (IsIncrement.equals(1)) {
                            Log.e("BB","IsIncrement==1");
                            StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - (ReturnQty );
                        } else {
                            Log.e("BB","IsIncrement<>1");
                            StockOnVan.StockOnVanRecord.DamageQty = StockOnVan.StockOnVanRecord.DamageQty - (ReturnQty );
                        }

                        // The flag holds only the save result of the last line processed. An
                        // earlier failed save is not kept.
                        result = StockOnVan.Save_StockOnVan(context);


                    } while (dsDetail.moveToNext());
                }
            }
        }
        catch (Exception ex) {
            result = false;
            Function.Msg(context,"ERROR","ERROR IN CODE(Return_Stock)(ReturnLogic): " + ex.toString());
            Log.e("ERROR","ERROR IN CODE(Return_Stock)(ReturnLogic): " + ex.toString());
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Removes every payment recorded against the document, detail rows first and then the header.
     * If at least one payment row was found, it also deletes the document's outstanding entry.
     */
    public static Boolean Update_OutStandingAndPayment(Context context, String xReturnNo)
    {
        Double PaymentAmt = 0.0;
        String PaymentNo="";
        String PaymentType ="";

        try {


            Log.i("Select_PaymentByInv","Select_PaymentByInv");
            // Payments are looked up by the document number. If none are found, neither the
            // payments nor the outstanding entry are touched.
            Cursor dsDetail = Payment.Select_PaymentByInv(context, xReturnNo);
            dsDetail.moveToFirst();
            if (dsDetail.getCount() > 0) {
                if (dsDetail.moveToFirst()) {
                    PaymentNo = "";
                    do {
                        PaymentNo = dsDetail.getString(dsDetail.getColumnIndex("PaymentNo"));
                        PaymentType = dsDetail.getString(dsDetail.getColumnIndex("PaymentType"));
                        PaymentAmt = dsDetail.getDouble(dsDetail.getColumnIndex("PaymentAmt"));
                        Log.i("Count_PaymentDetail","Count_PaymentDetail");
                        if (Payment.Count_PaymentDetail(context, PaymentNo) > 1) {
                            Log.i("Count_PaymentDetail","Count_PaymentDetail>1");
                            // Detail rows are deleted before the header of each payment.
                            result = Payment.Delete_Detail(context, PaymentNo);
                            result = Payment.Delete_Header(context, PaymentNo);
                        }
                        else
                        {
                            Log.i("Count_PaymentDetail","Count_PaymentDetail<=1");
                            result = Payment.Delete_Detail(context, PaymentNo);
                            result = Payment.Delete_Header(context, PaymentNo);
                        }
                    }
                    while (dsDetail.moveToNext());

                    //sale .PaymentNo
                    if(Sales.PaymentNo.equals(PaymentNo)) {
                        // Compared against the payment number of the last row read, so only the
                        // final payment in the cursor can trigger this update of the sales record.
                        Sales.Update_PaymentNo(context,Sales.sales_id,Sales.PaymentNo);
                    }


                }

                Log.i("Delete_Outstanding","Delete_Outstanding:"+xReturnNo);
                // The outstanding deletion is the last step, so its result is what the method
                // returns on success.
                result = Payment.Delete_Outstanding(context, xReturnNo);
            }
        }
        catch (Exception ex)
        {
            result = false;
            Function.Msg(context,"ERROR","ERROR IN CODE(Update_OutStandingAndPayment)(ReturnLogic): " + ex.toString());
            Log.e("ERROR","ERROR IN CODE(Update_OutStandingAndPayment)(ReturnLogic): " + ex.toString());
            ex.printStackTrace();
        }

        return result;
    }

    //Sets the status of the document's payments to C (Cancel) instead of deleting them
    public static Boolean Update_OutStandingAndPaymentStatus(Context context, String xReturnNo)
    {
        Double PaymentAmt = 0.0;
        String PaymentNo="";
        String PaymentType ="";
        Boolean pInt=false;

        try {


            Log.i("Select_PaymentByInv","Select_PaymentByInv");
            // Looks up the document's payments the same way as Update_OutStandingAndPayment, but
            // keeps the rows and only changes their status.
            Cursor dsDetail = Payment.Select_PaymentByInv(context, xReturnNo);
            dsDetail.moveToFirst();
            if (dsDetail.getCount() > 0) {
                if (dsDetail.moveToFirst()) {
                    PaymentNo = "";
                    do {
                        PaymentNo = dsDetail.getString(dsDetail.getColumnIndex("PaymentNo"));
                        PaymentType = dsDetail.getString(dsDetail.getColumnIndex("PaymentType"));
                        PaymentAmt = dsDetail.getDouble(dsDetail.getColumnIndex("PaymentAmt"));
                        // Each payment found is marked C. The Boolean result of each update is
                        // kept only in the local pInt.
                        pInt = SQLiteDB.UpdatePaymentStatus(context, PaymentNo, "C");
                    }
                    while (dsDetail.moveToNext());

                    //sale .PaymentNo
                    if(Sales.PaymentNo.equals(PaymentNo)) {
                        // As in the delete variant, only the last payment number read is compared
                        // with Sales.PaymentNo.
                        Sales.Update_PaymentNo(context,Sales.sales_id,Sales.PaymentNo);
                    }
                }

            }
        }
        catch (Exception ex)
        {
            result = false;
            Function.Msg(context,"ERROR","ERROR IN CODE(Update_OutStandingAndPaymentStatus)(ReturnLogic): " + ex.toString());
            Log.e("ERROR","ERROR IN CODE(Update_OutStandingAndPaymentStatus)(ReturnLogic): " + ex.toString());
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the percent discount on a total, with the percentage rounded first and the amount
     * rounded again by RBS.Round. Any exception yields 0.0 instead of an error.
     */
    public static Double Calculate_DiscPerAmt(Context context,Double TotalAfterDisc,Double DiscPer)
    {
        Double DiscPerAmt = 0.0;
        Double New_DiscPer=0.0;

        try
        {
            New_DiscPer=RBS.Round(DiscPer);
            // A total of 1000 with DiscPer 5 gives 1000 / 100 * 5 = 50. A null argument falls into
            // the catch and gives 0.0.
            DiscPerAmt = TotalAfterDisc/100.0*New_DiscPer;
            DiscPerAmt = RBS.Round(DiscPerAmt);
        }
        catch (Exception e)
        {
            //No discount when it can not be calculated
            DiscPerAmt = 0.0;
        }

        return DiscPerAmt;

    }

    /**
     * Spreads the percent discount amount over the detail lines that qualify for it, in proportion
     * to each line's amount. It then writes each line's share, net amount and VAT back through the
     * shared Return.Detail record.
     */
    private static Boolean Avg_DiscPer(Context context,Double DiscPerAmt)
    {

        String ItemCode = "";
        Integer Seq=0;
        Double Amount = 0.0;


        Double AvgDiscPerAmt=0.0;
        Double NetAmount=0.0;
        Double VatAmount=0.0;


        Integer tax_id=0;
        String tax_include="";
        String tax_amount_type = "";
        Double tax_amount=0.0;

        Double sumNetAmount=0.0;

        // The base sum is read before the try block, so a failure here is caught by the caller,
        // Update_Return, not by this method.
        sumNetAmount=Return.Get_NetAmount_For_DiscPer(context,Return.Header.ReturnNo);

        try {
            Cursor dsDetail = Return.Select_Detail_For_DiscPer(context,Return.Header.ReturnNo);
            dsDetail.moveToFirst();

            if (dsDetail.getCount() > 0) {
                if (dsDetail.moveToFirst()) {
                    do {
                        Seq = dsDetail.getInt(dsDetail.getColumnIndex("Seq"));
                        ItemCode = dsDetail.getString(dsDetail.getColumnIndex("ItemCode"));
                        Amount = dsDetail.getDouble(dsDetail.getColumnIndex("Amount"));
                        String VatStatus = dsDetail.getString(dsDetail.getColumnIndex("VatStatus"));
                        tax_id = dsDetail.getInt(dsDetail.getColumnIndex("tax_id"));
                        tax_include = dsDetail.getString(dsDetail.getColumnIndex("tax_price_include"));
                        tax_amount_type = dsDetail.getString(dsDetail.getColumnIndex("tax_amount_type"));
                        tax_amount = dsDetail.getDouble(dsDetail.getColumnIndex("tax_amount"));


                        // A share is computed only when the base sum is positive. This avoids
                        // division by zero and gives every line a zero share otherwise.
                        if (sumNetAmount > 0) {
                            // A discount of 50 over a base of 1000 gives a line of amount 200 a
                            // share of 50 / 1000 * 200 = 10 and a net amount of 190. Each share is
                            // rounded on its own, so the shares may not add up exactly to 50.
                            AvgDiscPerAmt = DiscPerAmt / sumNetAmount * Amount;
                            AvgDiscPerAmt = RBS.Round(AvgDiscPerAmt);
                        }
                        else
                        {
                            AvgDiscPerAmt=0.0;
                        }
                        NetAmount = Amount - AvgDiscPerAmt;
                        // VAT is worked out on the amount after the discount and kept to 4
                        // decimals.
                        VatAmount = OrderLogic.Calculate_VAT_Product(NetAmount, "" + tax_id, tax_include, tax_amount);
                        VatAmount = NumberFormat.format(VatAmount, 4);
                        Log.i("byDD","Get_NetAmount_For_DiscPer>>Amount="+Amount+",AvgDiscPerAmt="+AvgDiscPerAmt
                                +",NetAmount="+NetAmount);

                        // Return.Detail is one shared record, so every field the update uses is
                        // set again for each row before saving it.
                        Return.Detail.IsRecord = true;
                        Return.Detail.Seq = Seq;
                        Return.Detail.ItemCode = ItemCode;
                        Return.Detail.AvgDiscPerAmt = AvgDiscPerAmt;
                        // The flat discount share is cleared here. Avg_DiscBaht runs after this
                        // method in Update_Return and sets it again.
                        Return.Detail.AvgDiscBaht = 0.0;
                        Return.Detail.NetAmount = NetAmount;
                        Return.Detail.VatAmount = VatAmount;

                        result = Return.Update_Detail_AvgDiscPer(context);


                    } while (dsDetail.moveToNext());
                }
            }
        } catch (Exception e) {
            result=false;
            Function.Msg(context, "ERROR", "ERROR IN CODE(Avg_DiscPer)(ReturnLogic): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Avg_DiscPer)(ReturnLogic): " + e.toString());
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Spreads the flat discount over its qualifying detail lines in the same proportional way as
     * Avg_DiscPer, and writes each line's flat share, net amount and VAT.
     */
    private static Boolean Avg_DiscBaht(Context context,Double DiscBaht)
    {

        String ItemCode = "";
        Integer Seq=0;
        Double Amount = 0.0;



        Double AvgDiscBaht=0.0;

        Double NetAmount=0.0;
        Double VatAmount=0.0;


        Integer tax_id=0;
        String tax_include="";
        String tax_amount_type = "";
        Double tax_amount=0.0;

        Double sumNetAmount=0.0;

        // As in Avg_DiscPer, this sum is read outside the try block, and a non-positive sum gives
        // zero shares.
        sumNetAmount=Return.Get_NetAmount_For_DiscBaht(context,Return.Header.ReturnNo);

        try {
            Cursor dsDetail = Return.Select_Detail_For_DiscBaht(context,Return.Header.ReturnNo);
            dsDetail.moveToFirst();

            if (dsDetail.getCount() > 0) {
                if (dsDetail.moveToFirst()) {
                    do {
                        Seq = dsDetail.getInt(dsDetail.getColumnIndex("Seq"));
                        ItemCode = dsDetail.getString(dsDetail.getColumnIndex("ItemCode"));
                        Amount = dsDetail.getDouble(dsDetail.getColumnIndex("Amount"));
                        String VatStatus = dsDetail.getString(dsDetail.getColumnIndex("VatStatus"));
                        tax_id = dsDetail.getInt(dsDetail.getColumnIndex("tax_id"));
                        tax_include = dsDetail.getString(dsDetail.getColumnIndex("tax_price_include"));
                        tax_amount_type = dsDetail.getString(dsDetail.getColumnIndex("tax_amount_type"));
                        tax_amount = dsDetail.getDouble(dsDetail.getColumnIndex("tax_amount"));


                        if (sumNetAmount > 0) {
                            // A flat discount of 20 over a base of 1000 gives a line of amount 200
                            // a share of 20 / 1000 * 200 = 4 and a net amount of 196.
                            AvgDiscBaht = DiscBaht / sumNetAmount * Amount;
                            AvgDiscBaht = RBS.Round(AvgDiscBaht);
                        }
                        else
                        {
                            AvgDiscBaht=0.0;
                        }
                        NetAmount = Amount - AvgDiscBaht;
                        // VAT is worked out from the net amount after this line's flat share, and
                        // kept to 4 decimals as in Avg_DiscPer.
                        VatAmount = OrderLogic.Calculate_VAT_Product(NetAmount, "" + tax_id, tax_include, tax_amount);
                        VatAmount = NumberFormat.format(VatAmount, 4);
                        Log.i("byDD","Select_Detail_For_DiscBaht>>Amount="+Amount+",AvgDiscBaht="+AvgDiscBaht
                                +",NetAmount="+NetAmount);

                        Return.Detail.IsRecord = true;
                        Return.Detail.Seq = Seq;
                        Return.Detail.ItemCode = ItemCode;
                        // Only the flat share, net amount and VAT are set here. The other fields
                        // of Return.Detail keep whatever the previous row or call left in them.
                        Return.Detail.AvgDiscBaht = AvgDiscBaht;

                        Return.Detail.NetAmount = NetAmount;
                        Return.Detail.VatAmount = VatAmount;

                        result = Return.Update_Detail_AvgDiscBaht(context);


                    } while (dsDetail.moveToNext());
                }
            }
        } catch (Exception e) {
            result=false;
            Function.Msg(context, "ERROR", "ERROR IN CODE(Avg_DiscBaht)(ReturnLogic): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Avg_DiscBaht)(ReturnLogic): " + e.toString());
            e.printStackTrace();
        }

        return result;

    }



    /**
     * Stores an invoice number on the header currently held in Return.Header, so that header must
     * be loaded first. SyncStatus is reset to 0 along with it.
     */
    public static Boolean Update_InvNumber(Context context, String xReturnNo,String xInvNumber)
    {
        result = false;
        try {
            Return.Header.InvNumber = xInvNumber;
            Return.Header.SyncStatus = 0;
            result = Return.Update_Header_InvNumber(context);
        }
        catch (Exception ex) {
            result = false;
            Function.Msg(context,"ERROR","ERROR IN CODE(Update_InvNumber)(ReturnLogic): " + ex.toString());
            Log.e("ERROR","ERROR IN CODE(Update_InvNumber)(ReturnLogic): " + ex.toString());
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Sets the referenced invoice number on the shared Return.Detail record and saves it. All
     * other detail fields are used as they currently stand in that record.
     */
    public static Boolean Update_Detail_RefInvoice(Context context, String xReturnNo,String xInvNumber)
    {
        result = false;
        try {
            Return.Detail.RefInvNo = xInvNumber;
            result = Return.Update_Detail_RefInvoice(context);

        }
        catch (Exception ex) {
            result = false;
            Function.Msg(context,"ERROR","ERROR IN CODE(Update_Detail_RefInvoice)(ReturnLogic): " + ex.toString());
            Log.e("ERROR","ERROR IN CODE(Update_Detail_RefInvoice)(ReturnLogic): " + ex.toString());
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Discards an empty return: when the document has no detail lines and is the session's current
     * goods-returned number, its rows are deleted and the number series is updated. The sales
     * session is reloaded before and after.
     */
    public static Boolean Check_Header (Context context, String xReturnNo)
    {
        try
        {
            // Reloads the session so that Sales.GoodsReturnedNo is current before the comparison
            // below.
            Sales.GetSales(context);

            if(!Return.Exist_Detail(context,xReturnNo))
            {
                Log.d("BB","Sales.GoodsReturnedNo : " + Sales.GoodsReturnedNo);
                Log.d("BB","xReturnNo : " + xReturnNo);

                // Only the session's current document is removed, so an older document without
                // lines is left as it is.
                if(xReturnNo.equals(Sales.GoodsReturnedNo))
                {
                    // Detail rows are deleted before the header, matching the order used for
                    // payments.
                    Return.Delete_Detail(context, xReturnNo);
                    Return.Delete_Header(context, xReturnNo);
                    Sales.GoodsReturnedFormat.Update_NextNumber(context,false);
                }

            }

            // Reloads the session a second time so that the fields reflect the number-series
            // change made above.
            Sales.GetSales(context);
        }
        catch (Exception ex) {
            result=false;
            Function.Msg(context,"ERROR","ReturnLogic.Check_Header: " + ex.toString());
            Log.e("ERROR","ReturnLogic.Check_Header: " + ex.toString());
            ex.printStackTrace();
        }
        return result;
    }

}
