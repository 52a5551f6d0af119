// Store of the back-office server stand-in (see BackOfficeServer): a SQLite file (sqlite-jdbc) with
// the app's tables from schema.sql, filled from a SQL data file, plus the stand-in's own records
// (srv_upload, srv_image, srv_gps, srv_device). It builds each salesman's database file, keeps
// the rows the app sends and posts them; the licence side records each request and refuses it.
package server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BackOfficeStore {

    /** The columns that identify one row of each table the app uploads (WS.Table_Upload_All). */
    private static final Map<String, String[]> KEYS = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    static {
        KEYS.put("Sales", new String[]{"SalesNo"});
        KEYS.put("WorkingTime", new String[]{"SalesNo", "WorkDate", "CustNo", "TimeIn"});
        KEYS.put("OrderHeader", new String[]{"OrderNo"});
        KEYS.put("OrderDetail", new String[]{"OrderNo", "Seq"});
        KEYS.put("PaymentHeader", new String[]{"PaymentNo"});
        KEYS.put("PaymentDetail", new String[]{"PaymentNo", "InvNo", "PaymentType", "CheqNo"});
        KEYS.put("Outstanding", new String[]{"CustNo", "InvNumber"});
        KEYS.put("RefundHeader", new String[]{"RefundNo"});
        KEYS.put("RefundDetail", new String[]{"RefundNo", "Seq"});
        KEYS.put("ReqHeader", new String[]{"ReqNo"});
        KEYS.put("ReqDetail", new String[]{"ReqNo", "Seq"});
        KEYS.put("CustStockHeader", new String[]{"CountNo"});
        KEYS.put("CustStockDetail", new String[]{"CountNo", "ItemCode", "UnitCode"});
        KEYS.put("CountStkHeader", new String[]{"CountNo"});
        KEYS.put("CountStkDetail", new String[]{"CountNo", "ItemCode"});
        KEYS.put("CustomerPhoto", new String[]{"PhotoName"});
        KEYS.put("CustOneTime", new String[]{"DocNo"});
        KEYS.put("TransMoneyHeader", new String[]{"DocNo"});
        KEYS.put("TransMoneyDetail", new String[]{"DocNo", "Seq"});
    }

    private final Path dir;
    private final Path schema;
    private final Connection db;

    BackOfficeStore(Path dir, Path schema, Path data) throws Exception {
        this.dir = dir;
        this.schema = schema;
        Files.createDirectories(dir);
        Path file = dir.resolve("store.db");
        Files.deleteIfExists(file);
        Class.forName("org.sqlite.JDBC");
        db = DriverManager.getConnection("jdbc:sqlite:" + file);
        execScript(db, Files.readString(schema, StandardCharsets.UTF_8));
        execScript(db, "CREATE TABLE srv_upload (id INTEGER PRIMARY KEY, SalesNo TEXT, TableName TEXT, Rows TEXT, RowCount INTEGER, Status TEXT, ReceivedAt TEXT);"
                + "CREATE TABLE srv_image (SalesNo TEXT, FileName TEXT, Image BLOB, ReceivedAt TEXT);"
                + "CREATE TABLE srv_gps (Company TEXT, SalesNo TEXT, TrackDate TEXT, TrackTime TEXT, Latitude TEXT, Longitude TEXT, IMEI1 TEXT, ReceivedAt TEXT);"
                + "CREATE TABLE srv_device (Endpoint TEXT, Company TEXT, SalesNo TEXT, IMEI1 TEXT, IMEI2 TEXT, DeviceID TEXT, Brand TEXT, Model TEXT, MAC TEXT, Email TEXT, Tel TEXT, Version TEXT, Answer TEXT, ReceivedAt TEXT);");
        execScript(db, Files.readString(data, StandardCharsets.UTF_8));
    }

    synchronized void close() {
        try {
            db.close();
        } catch (SQLException ignored) {
        }
    }

    /** The first column of the first row of a query on the store, or null. */
    public synchronized String value(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = prepare(db, sql, args); ResultSet rs = ps.executeQuery()) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    // ------------------------------------------------------------------ licence server
    /** register.php / registerverify.php: the request is recorded and always refused. */
    synchronized String refuseRegistration(String endpoint, Map<String, String> f) throws SQLException {
        String answer = "false:: This device is not registered.";
        update("INSERT INTO srv_device VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)", endpoint, f.get("company"), f.get("salesno"),
                f.get("imei1"), f.get("imei2"), f.get("deviceid"), f.get("brand"), f.get("model"), f.get("macad1"),
                f.get("email"), f.get("tel"), f.get("version"), answer, now());
        return answer;
    }

    /** company.php: the sync base and the Android version the company's settings name. */
    synchronized String company(String company, String syncUrl) throws SQLException {
        if (value("SELECT companyid FROM Company WHERE companyid = ? COLLATE NOCASE", company) == null) {
            return "false:: Company not found.";
        }
        String version = value("SELECT Value3 FROM SystemConf WHERE PropertyName = 'Update_Android_Version'");
        return "true:" + syncUrl + ":" + (version == null ? "" : version);
    }

    // ------------------------------------------------------------------ download
    /** salesman.php: the salesman and his password against the store. */
    synchronized String salesman(String salesNo, String password) throws SQLException {
        String stored = value("SELECT Passwd FROM Sales WHERE SalesNo = ?", salesNo);
        if (stored == null || !stored.equals(password)) {
            return "false:: Invalid salesman or password.";
        }
        return "true";
    }

    /**
     * fulldownload.php: builds log/SalesNo/download/smartsalesdb_v5.db from schema.sql and the
     * store's rows; a table with a SalesNo column keeps the rows of the salesman (by SalesNo or
     * user_id), or of his team when he is a supervisor.
     */
    synchronized String fullDownload(String salesNo, boolean supervisor) throws Exception {
        if (!safe(salesNo) || value("SELECT SalesNo FROM Sales WHERE SalesNo = ?", salesNo) == null) {
            return "false:: Salesman not found.";
        }
        Set<String> team = new LinkedHashSet<>();
        try (PreparedStatement ps = prepare(db, "SELECT SalesNo, user_id FROM Sales WHERE SalesNo = ? OR (? AND SupNo = ?)",
                salesNo, supervisor ? 1 : 0, salesNo); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                team.add(rs.getString(1));
                if (rs.getString(2) != null) {
                    team.add(rs.getString(2));
                }
            }
        }
        Path folder = dir.resolve("log").resolve(salesNo).resolve("download");
        Files.createDirectories(folder);
        Path building = folder.resolve("smartsalesdb_v5.db.part");
        Files.deleteIfExists(building);
        try (Connection out = DriverManager.getConnection("jdbc:sqlite:" + building)) {
            execScript(out, Files.readString(schema, StandardCharsets.UTF_8));
            update(out, "ATTACH DATABASE ? AS store", dir.resolve("store.db").toString());
            String in = String.join(",", java.util.Collections.nCopies(team.size(), "?"));
            for (String table : tables(out)) {
                String where = columns(db, table).containsKey("SalesNo") ? " WHERE SalesNo IN (" + in + ")" : "";
                update(out, "INSERT INTO main.\"" + table + "\" SELECT * FROM store.\"" + table + "\"" + where,
                        where.isEmpty() ? new Object[0] : team.toArray());
            }
            update(out, "DETACH DATABASE store");
        }
        Files.move(building, folder.resolve("smartsalesdb_v5.db"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return "true";
    }

    /** The built file of log/SalesNo/download, or null. */
    Path downloadFile(String salesNo) {
        return safe(salesNo) ? dir.resolve("log").resolve(salesNo).resolve("download").resolve("smartsalesdb_v5.db") : null;
    }

    // ------------------------------------------------------------------ upload
    /** senddata.php: keeps the rows of one table as sent, to be applied by updatedata.php. */
    synchronized String sendData(String salesNo, String table, String json) throws SQLException {
        if (table == null || columns(db, table).isEmpty()) {
            return "false:: Unknown table " + table + ".";
        }
        Object rows;
        try {
            rows = ((Map<?, ?>) new Json(json).read()).get(table);
        } catch (RuntimeException e) {
            return "false:: Invalid data: " + e.getMessage();
        }
        if (!(rows instanceof List)) {
            return "false:: No rows of " + table + ".";
        }
        update("INSERT INTO srv_upload (SalesNo, TableName, Rows, RowCount, Status, ReceivedAt) VALUES (?,?,?,?,'received',?)",
                salesNo, table, json, ((List<?>) rows).size(), now());
        return "true";
    }

    /** updatedata.php: applies the salesman's received rows to the store's tables, row by row key. */
    synchronized String updateData(String salesNo) throws SQLException {
        return eachUpload(salesNo, "received", "updated", (table, row, cols) -> {
            Map<String, Object> set = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : row.entrySet()) {
                String col = cols.get(String.valueOf(e.getKey()));
                if (col != null) {
                    set.put(col, e.getValue());
                }
            }
            String[] keys = KEYS.get(table);
            if (keys != null && !set.isEmpty()) {
                List<Object> args = new ArrayList<>(set.values());
                StringBuilder sql = new StringBuilder("UPDATE \"" + table + "\" SET ");
                sql.append(String.join(", ", set.keySet().stream().map(c -> "\"" + c + "\" = ?").toArray(String[]::new)));
                sql.append(keyWhere(keys, cols, row, args));
                if (update(sql.toString(), args.toArray()) > 0) {
                    return;
                }
            }
            if (!set.isEmpty()) {
                update("INSERT INTO \"" + table + "\" (" + String.join(", ", set.keySet().stream().map(c -> "\"" + c + "\"").toArray(String[]::new))
                        + ") VALUES (" + String.join(",", java.util.Collections.nCopies(set.size(), "?")) + ")", set.values().toArray());
            }
        });
    }

    /** ws_odoo/transaction_insert.php: posts the applied rows; their documents are then synced (SyncStatus, else Export, 1). */
    synchronized String transactionInsert(String salesNo) throws SQLException {
        return eachUpload(salesNo, "updated", "posted", (table, row, cols) -> {
            String status = cols.containsKey("SyncStatus") ? cols.get("SyncStatus") : cols.get("Export");
            String[] keys = KEYS.get(table);
            if (status != null && keys != null) {
                List<Object> args = new ArrayList<>();
                args.add("1");
                update("UPDATE \"" + table + "\" SET \"" + status + "\" = ?" + keyWhere(keys, cols, row, args), args.toArray());
            }
        });
    }

    /** uploadimage.php: keeps the Base64 image the app sends. */
    synchronized String uploadImage(String salesNo, String fileName, String image) throws SQLException {
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(image == null ? "" : image);
        } catch (IllegalArgumentException e) {
            return "false:: Invalid image.";
        }
        if (bytes.length == 0 || fileName == null || fileName.isEmpty()) {
            return "false:: No image.";
        }
        update("INSERT INTO srv_image VALUES (?,?,?,?)", salesNo, fileName, bytes, now());
        return "true";
    }

    /** COMPANY/GPS/gpstracking.php: records the fix. */
    synchronized String gpsTracking(String company, Map<String, String> f) throws SQLException {
        update("INSERT INTO srv_gps VALUES (?,?,?,?,?,?,?,?)", company, f.get("SalesNo"), f.get("TrackDate"), f.get("TrackTime"),
                f.get("Latitude"), f.get("Longitude"), f.get("IMEI1"), now());
        return "true";
    }

    // ------------------------------------------------------------------ helpers
    private interface RowWork {
        void apply(String table, Map<?, ?> row, Map<String, String> cols) throws SQLException;
    }

    /** Runs work on every row of the salesman's uploads in state from, in order, then sets them to state to. */
    private String eachUpload(String salesNo, String from, String to, RowWork work) throws SQLException {
        List<Object[]> uploads = new ArrayList<>();
        try (PreparedStatement ps = prepare(db, "SELECT id, TableName, Rows FROM srv_upload WHERE SalesNo = ? AND Status = ? ORDER BY id",
                salesNo, from); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                uploads.add(new Object[]{rs.getLong(1), rs.getString(2), rs.getString(3)});
            }
        }
        db.setAutoCommit(false);
        try {
            for (Object[] u : uploads) {
                String table = (String) u[1];
                Map<String, String> cols = columns(db, table);
                for (Object row : (List<?>) ((Map<?, ?>) new Json((String) u[2]).read()).get(table)) {
                    work.apply(table, (Map<?, ?>) row, cols);
                }
                update("UPDATE srv_upload SET Status = ? WHERE id = ?", to, u[0]);
            }
            db.commit();
            return "true";
        } catch (SQLException | RuntimeException e) {
            db.rollback();
            return "false:: " + e.getMessage();
        } finally {
            db.setAutoCommit(true);
        }
    }

    private static String keyWhere(String[] keys, Map<String, String> cols, Map<?, ?> row, List<Object> args) {
        StringBuilder where = new StringBuilder(" WHERE 1");
        for (String k : keys) {
            Object v = null;
            for (Map.Entry<?, ?> e : row.entrySet()) {
                if (k.equalsIgnoreCase(String.valueOf(e.getKey()))) {
                    v = e.getValue();
                }
            }
            where.append(" AND \"").append(cols.getOrDefault(k, k)).append("\" IS ?");
            args.add(v);
        }
        return where.toString();
    }

    /** A table's columns as declared, looked up by any case; empty when there is no such table. */
    private static Map<String, String> columns(Connection c, String table) throws SQLException {
        Map<String, String> cols = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (table.startsWith("srv_")) {
            return cols;
        }
        try (PreparedStatement ps = prepare(c, "SELECT name FROM pragma_table_info(?)", table); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                cols.put(rs.getString(1), rs.getString(1));
            }
        }
        return cols;
    }

    private static List<String> tables(Connection c) throws SQLException {
        List<String> tables = new ArrayList<>();
        try (Statement st = c.createStatement();
             ResultSet rs = st.executeQuery("SELECT name FROM main.sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%'")) {
            while (rs.next()) {
                tables.add(rs.getString(1));
            }
        }
        return tables;
    }

    private int update(String sql, Object... args) throws SQLException {
        return update(db, sql, args);
    }

    private static int update(Connection c, String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = prepare(c, sql, args)) {
            return ps.executeUpdate();
        }
    }

    private static PreparedStatement prepare(Connection c, String sql, Object... args) throws SQLException {
        PreparedStatement ps = c.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) {
            Object v = args[i];
            ps.setObject(i + 1, v instanceof Boolean ? ((Boolean) v ? 1 : 0) : v instanceof Map || v instanceof List ? String.valueOf(v) : v);
        }
        return ps;
    }

    /** Runs each statement of a SQL script (split on ';' outside quotes and comments). */
    static void execScript(Connection c, String script) throws SQLException {
        StringBuilder stmt = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < script.length(); i++) {
            char ch = script.charAt(i);
            if (!quoted && ch == '-' && script.startsWith("--", i)) {
                int eol = script.indexOf('\n', i);
                i = eol < 0 ? script.length() : eol;
                stmt.append('\n');
                continue;
            }
            if (ch == '\'') {
                quoted = !quoted;
            }
            if (ch == ';' && !quoted) {
                run(c, stmt.toString());
                stmt.setLength(0);
            } else {
                stmt.append(ch);
            }
        }
        run(c, stmt.toString());
    }

    private static void run(Connection c, String sql) throws SQLException {
        if (!sql.trim().isEmpty()) {
            try (Statement st = c.createStatement()) {
                st.executeUpdate(sql);
            }
        }
    }

    private static boolean safe(String salesNo) {
        return salesNo != null && salesNo.matches("[A-Za-z0-9_.-]+") && !salesNo.startsWith(".");
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    /** Reads the JSON the app builds with org.json: objects, arrays, strings, numbers, true/false/null. */
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s == null ? "" : s;
        }

        Object read() {
            Object v = value();
            space();
            if (i != s.length()) {
                throw new IllegalArgumentException("text after JSON at " + i);
            }
            return v;
        }

        private Object value() {
            space();
            if (i >= s.length()) {
                throw new IllegalArgumentException("end of JSON");
            }
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                do {
                    space();
                    String k = string();
                    space();
                    expect(':');
                    m.put(k, value());
                    space();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') {
                    throw new IllegalArgumentException("expected } at " + (i - 1));
                }
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                do {
                    l.add(value());
                    space();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') {
                    throw new IllegalArgumentException("expected ] at " + (i - 1));
                }
                return l;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String n = s.substring(start, i);
            if (n.isEmpty()) {
                throw new IllegalArgumentException("unexpected '" + c + "' at " + i);
            }
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': b.append('\n'); break;
                        case 't': b.append('\t'); break;
                        case 'r': b.append('\r'); break;
                        case 'b': b.append('\b'); break;
                        case 'f': b.append('\f'); break;
                        case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: b.append(e);
                    }
                } else {
                    b.append(c);
                }
            }
            i++;
            return b.toString();
        }

        private void expect(char c) {
            if (i >= s.length() || s.charAt(i) != c) {
                throw new IllegalArgumentException("expected " + c + " at " + i);
            }
            i++;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }
    }
}
