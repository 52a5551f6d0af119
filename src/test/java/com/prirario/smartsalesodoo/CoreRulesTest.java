/*
 * Checks core logic below the screens on a fresh database: how OrderLogic.Update_Order spreads
 * discounts and VAT over an order and rounds its totals, the load-and-save cycle of StockOnVan's
 * shared record, and WS.Salesman_on_Server against a local HTTP server. Rows are inserted with
 * only the columns a case needs, and zeroNulls then fills the empty numeric columns before the
 * logic reads them. Update_Order works from static fields on Customer and Order, which updateOrder
 * sets before each call.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the selling, stock and sync jobs rest on, on the app's own database. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    private Context context;

    /**
     * Each test gets a new database. context is the Robolectric application, which is passed to
     * the logic under test.
     */
    @Before
    public void setUp() throws Exception {
        TestApp.registered(1);
        TestApp.newDatabase();
        context = RuntimeEnvironment.getApplication();
    }

    /** Rows as the app's own inserts leave them: numbers never NULL. */
    private static void zeroNulls(String table) {
        Cursor c = SQLiteDB.Database().rawQuery("PRAGMA table_info(" + table + ")", null);
        List<String> columns = new ArrayList<>();
        while (c.moveToNext()) {
            if (!"TEXT".equals(c.getString(2))) {
                columns.add(c.getString(1));
            }
        }
        c.close();
        for (String column : columns) {
            // One UPDATE per column, and it changes only NULLs, so the values the test inserted
            // stay as they are.
            TestApp.sql("UPDATE " + table + " SET " + column + " = 0 WHERE " + column + " IS NULL");
        }
    }

    private static double number(String sql, String... args) {
        return Double.parseDouble(TestApp.value(sql, args));
    }

    /**
     * An order of two taxed items (200 + 300, VAT 7% on top) for a customer with a 10% bill
     * discount by amount, and 10% plus 81 baht typed on the bill. Update_Order must spread the
     * customer discount (50), the bill % (10% of the 450 left = 45) and the 81 baht over the
     * lines by their net, work each line's VAT out again on what is left, and write header
     * totals that take the discounts off (324 + VAT 22.68).
     */
    @Test
    public void customerAndBillDiscountsAreSpreadOverTheLinesAndTheVatFollows() {
        // Both items carry a 7% tax added on top of the price, because tax_price_include is '0'.
        TestApp.sql("INSERT INTO Item (ItemCode, ItemDesc, Approved, IsCancel, NoDisc, VatStatus, Factor6, Factor7, PackSize,"
                + " tax_id, tax_price_include, tax_amount_type, tax_amount) VALUES"
                + " ('A', 'Item A', '1', '0', 0, 'IV', 0, 0, 1, 1, '0', 'percent', 7),"
                + " ('B', 'Item B', '1', '0', 0, 'IV', 0, 0, 1, 1, '0', 'percent', 7)");
        TestApp.sql("INSERT INTO Customer (CustNo, CustName, PayType, CLimit, Balance) VALUES ('C1', 'Shop', 'CA', 0, 0)");
        // Bill discount BD1 has one step: 10% once the amount reaches 100. The order's 500 passes
        // that step, which gives the 50 customer discount.
        TestApp.sql("INSERT INTO DiscSeqHeader (DiscSeq, BreakBy, DiscFor, DiscType, IsPromotion, Approved) VALUES ('BD1', 'A', 'P', 'B', '0', '1')");
        TestApp.sql("INSERT INTO DiscSeqDetail (DiscSeq, Promotion, Step, BreakAmt, BreakQty, DiscAmt, DiscPer, FreeQty)"
                + " VALUES ('BD1', '', 1, 100, 0, 0, 10, 0)");
        // The order's own 10% and 81 baht are the discounts typed on the bill.
        TestApp.sql("INSERT INTO OrderHeader (OrderNo, OrderDate, CustNo, SalesNo, OrderType, OrderStatus, VatType, DiscPer, DiscBaht)"
                + " VALUES ('IV-0001', ?, 'C1', 'S01', 'VS', 'N', 'E', 10, 81)", TestApp.today());
        TestApp.sql("INSERT INTO OrderDetail (OrderNo, Seq, ItemCode, IsFree, OrderQty, UnitFactor, PackSize, Price, Amount, NetAmount,"
                + " FreeBy, tax_id, tax_price_include, tax_amount_type, tax_amount) VALUES"
                + " ('IV-0001', 1, 'A', 0, 2, 1, 1, 100, 200, 200, '', 1, '0', 'percent', 7),"
                + " ('IV-0001', 2, 'B', 0, 1, 1, 1, 300, 300, 300, '', 1, '0', 'percent', 7)");
        // Fills the total and discount columns left out of the inserts with 0, as the app's own
        // rows would have them.
        zeroNulls("OrderHeader");
        zeroNulls("OrderDetail");
        updateOrder("BD1");

        String line = "SELECT %s FROM OrderDetail WHERE OrderNo = 'IV-0001' AND ItemCode = ?";
        // Every discount is split 2:3, in line with the lines' 200 and 300 of the 500: 50 becomes
        // 20 and 30, 45 becomes 18 and 27, and 81 becomes 32.4 and 48.6.
        assertEquals(20.0, number(String.format(line, "AvgCustDisc"), "A"), 0.001);
        assertEquals(30.0, number(String.format(line, "AvgCustDisc"), "B"), 0.001);
        assertEquals(18.0, number(String.format(line, "AvgDiscPer"), "A"), 0.001);
        assertEquals(27.0, number(String.format(line, "AvgDiscPer"), "B"), 0.001);
        assertEquals(32.4, number(String.format(line, "AvgDiscBaht"), "A"), 0.001);
        assertEquals(48.6, number(String.format(line, "AvgDiscBaht"), "B"), 0.001);
        // The line nets after all three discounts are A 200 - 20 - 18 - 32.4 = 129.6 and B 300 -
        // 30 - 27 - 48.6 = 194.4. VAT is 7% of each: 9.072 and 13.608.
        assertEquals(0.07 * 129.6, number(String.format(line, "VatAmount"), "A"), 0.001);
        assertEquals(0.07 * 194.4, number(String.format(line, "VatAmount"), "B"), 0.001);
        String header = "SELECT %s FROM OrderHeader WHERE OrderNo = 'IV-0001'";
        assertEquals(50.0, number(String.format(header, "CustDisc")), 0.001);
        assertEquals(45.0, number(String.format(header, "DiscPerAmt")), 0.001);
        // VAT is 9.072 + 13.608 = 22.68. The total after discount is 500 - 50 - 45 - 81 = 324, and
        // the net is 324 + 22.68 = 346.68.
        assertEquals(22.68, number(String.format(header, "VatTotal")), 0.001);
        assertEquals(500.0, number(String.format(header, "TotalBeforeDisc")), 0.001);
        assertEquals(324.0, number(String.format(header, "TotalAfterDisc")), 0.001);
        assertEquals(346.68, number(String.format(header, "NetTotal")), 0.001);
    }

    /** The order's total before VAT is rounded half up to 2 places: lines of 1.005 before VAT save 1.01, not 1.0. */
    @Test
    public void orderTotalBeforeVatIsRoundedHalfUp() {
        TestApp.sql("INSERT INTO Customer (CustNo, CustName, PayType, CLimit, Balance) VALUES ('C1', 'Shop', 'CA', 0, 0)");
        TestApp.sql("INSERT INTO OrderHeader (OrderNo, OrderDate, CustNo, SalesNo, OrderType, OrderStatus, VatType, DiscPer, DiscBaht)"
                + " VALUES ('IV-0001', ?, 'C1', 'S01', 'VS', 'N', 'E', 0, 0)", TestApp.today());
        // Three units at 0.335 make 1.005. A double cannot hold 1.005 exactly and stores a value
        // just under it, so rounding the double directly would give 1.0.
        TestApp.sql("INSERT INTO OrderDetail (OrderNo, Seq, ItemCode, IsFree, OrderQty, UnitFactor, PackSize, Price, Amount, NetAmount, AmountOfTax,"
                + " FreeBy, tax_id, tax_price_include, tax_amount_type, tax_amount) VALUES"
                + " ('IV-0001', 1, 'A', 0, 3, 1, 1, 0.335, 1.005, 1.005, 1.005, '', 1, '0', 'percent', 7)");
        zeroNulls("OrderHeader");
        zeroNulls("OrderDetail");
        // An empty bill discount means no bill discount is applied.
        updateOrder("");

        // The value is compared as text, so what is saved must be exactly 1.01.
        assertEquals("1.01", TestApp.value("SELECT TotalAfterDiscOfTax FROM OrderHeader WHERE OrderNo = 'IV-0001'"));
    }

    /** What the order screen holds for customer C1 (cash, the given bill discount) and order IV-0001, then its update. */
    private void updateOrder(String billDiscount) {
        // Update_Order works from these statics. The promotion fields are emptied so that no value
        // from an earlier test carries over.
        Customer.CustNo = "C1";
        Customer.PayType = "CA";
        Customer.UseBillDiscount = billDiscount;
        Customer.UseDiscPromotionItem = "";
        Customer.UseDiscPromotionGroup = "";
        Customer.UseFreePromotionItem = "";
        Customer.UseFreePromotionGroup = "";
        Customer.UseComboSet = "";
        Order.OrderNo = "IV-0001";
        Order.VatType = "E";
        OrderLogic.Update_Order(context);
    }

    /** Stock on the van: an item already on it is updated in place, a new one gets its row. */
    @Test
    public void stockOnVanUpdatesTheRowItLoadedAndInsertsANewOne() {
        TestApp.sql("INSERT INTO StockOnVan (VanNo, ItemCode, PackSize, OnhandQty, OnhandAmt, BFQty, BFAmt, NetCost, MinStock, MaxStock, DamageQty)"
                + " VALUES ('V01', 'A', 12, 10, 1000, 10, 1000, 100, 0, 50, 1)");

        // Get_StockOnVan loads the row for this van and item into the shared StockOnVanRecord.
        // IsRecord shows whether a row was found, and the save below then updates that row or
        // inserts a new one.
        StockOnVan.Get_StockOnVan(context, "V01", "A");
        assertTrue(StockOnVan.StockOnVanRecord.IsRecord);
        assertEquals(12, (int) StockOnVan.StockOnVanRecord.PackSize);
        // 10 - 3 leaves 7 on hand. The other loaded fields, such as DamageQty 1 and PackSize 12,
        // must be saved back unchanged.
        StockOnVan.StockOnVanRecord.OnhandQty -= 3;
        assertTrue(StockOnVan.Save_StockOnVan(context));

        // Item B has no row, so OnhandQty starts at 0, and 0 + 5 = 5 is saved as a new row.
        StockOnVan.Get_StockOnVan(context, "V01", "B");
        assertFalse(StockOnVan.StockOnVanRecord.IsRecord);
        StockOnVan.StockOnVanRecord.OnhandQty += 5;
        assertTrue(StockOnVan.Save_StockOnVan(context));

        assertEquals("7/1/12", TestApp.value("SELECT OnhandQty || '/' || DamageQty || '/' || PackSize FROM StockOnVan WHERE VanNo = 'V01' AND ItemCode = 'A'"));
        assertEquals("5", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE VanNo = 'V01' AND ItemCode = 'B'"));
        // Two rows in all: A was updated, not duplicated.
        assertEquals("2", TestApp.value("SELECT COUNT(*) FROM StockOnVan"));
    }

    /**
     * The first-trip salesman check posts the salesman's number and password to the sync
     * server's salesman.php and lets the download go on only on an answer that starts with true.
     */
    @Test
    public void salesmanCheckPostsTheCredentialsAndReadsTheServersAnswer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The server answers true only to a request whose path ends in /salesman.php and whose
            // form holds both the salesman number and the right password.
            boolean right = exchange.getRequestURI().getPath().endsWith("/salesman.php")
                    && form.contains("SalesNo=S01") && form.contains("Password=1234");
            byte[] answer = (right ? "true::S01" : "false::Wrong password").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The sync URL is a static field, so it is saved here and put back in finally, even when
        // an assertion fails.
        String sync = RBS.URL_SYNCHRONIZE;
        try {
            RBS.URL_SYNCHRONIZE = "http://127.0.0.1:" + server.getAddress().getPort() + "/sync/";
            // WS.Result_Data keeps the server's raw answer whether the check passes or fails.
            assertTrue(WS.Salesman_on_Server("S01", "1234"));
            assertEquals("true::S01", WS.Result_Data);
            assertFalse(WS.Salesman_on_Server("S01", "0000"));
            assertEquals("false::Wrong password", WS.Result_Data);
        } finally {
            RBS.URL_SYNCHRONIZE = sync;
            server.stop(0);
        }
    }
}
