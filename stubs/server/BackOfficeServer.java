// Stand-in for the back-office server the app talks to (the licence server under /smartsales/ and
// the sync server under URL_SYNCHRONIZE). Plain Java on com.sun.net.httpserver, bound to 127.0.0.1;
// its store is a SQLite file (BackOfficeStore) filled from a SQL data file. The licence side
// (register.php, registerverify.php) always refuses. Not part of the app: the app never references it.
//
// Run: java -cp <classes>:<sqlite-jdbc.jar> server.BackOfficeServer <port> <data.sql> [schema.sql] [work dir]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackOfficeServer {

    private static final Pattern DOWNLOAD = Pattern.compile(".*/log/([^/]+)/download/smartsalesdb_v5\\.db");
    private static final Pattern GPS = Pattern.compile("/([^/]+)/GPS/gpstracking\\.php");

    private final HttpServer http;
    private final BackOfficeStore store;

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port) with a fresh store in workDir. */
    public static BackOfficeServer start(int port, Path data, Path schema, Path workDir) throws Exception {
        return new BackOfficeServer(port, new BackOfficeStore(workDir, schema, data));
    }

    private BackOfficeServer(int port, BackOfficeStore store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public BackOfficeStore store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        store.close();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        try {
            Map<String, String> form = form(ex.getRequestBody());
            Matcher download = DOWNLOAD.matcher(path);
            Matcher gps = GPS.matcher(path);
            if (path.equals("/smartsales") || path.equals("/smartsales/")) {
                answer(ex, 200, "SmartSales back-office stand-in");
            } else if (path.endsWith("/smartsales/registerverify.php") || path.endsWith("/smartsales/register.php")) {
                answer(ex, 200, store.refuseRegistration(path.substring(path.lastIndexOf('/') + 1), form));
            } else if (path.endsWith("/company.php")) {
                answer(ex, 200, store.company(form.get("Company"), "http://127.0.0.1:" + port() + "/sync/"));
            } else if (path.endsWith("/salesman.php")) {
                answer(ex, 200, store.salesman(form.get("SalesNo"), form.get("Password")));
            } else if (path.endsWith("/fulldownload.php")) {
                answer(ex, 200, store.fullDownload(form.get("SalesNo"), "yes".equals(form.get("IsSupervisor"))));
            } else if (download.matches() && ex.getRequestMethod().equals("GET")) {
                sendFile(ex, store.downloadFile(download.group(1)));
            } else if (path.endsWith("/senddata.php")) {
                answer(ex, 200, store.sendData(form.get("SalesNo"), form.get("TableName"), form.get("json")));
            } else if (path.endsWith("/updatedata.php")) {
                answer(ex, 200, store.updateData(form.get("SalesNo")));
            } else if (path.endsWith("/ws_odoo/transaction_insert.php")) {
                answer(ex, 200, store.transactionInsert(form.get("SalesNo")));
            } else if (path.endsWith("/uploadimage.php")) {
                answer(ex, 200, store.uploadImage(form.get("SalesNo"), form.get("FileName"), form.get("Image")));
            } else if (gps.matches()) {
                answer(ex, 200, store.gpsTracking(gps.group(1), form));
            } else {
                answer(ex, 404, "Not found");
            }
        } catch (Exception e) {
            answer(ex, 500, "false:: " + e);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void answer(HttpExchange ex, int status, String text) throws IOException {
        System.out.println("back-office: " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + status + " " + text);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        byte[] bytes = (text + "\n").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendFile(HttpExchange ex, Path file) throws IOException {
        if (file == null || !Files.exists(file)) {
            answer(ex, 404, "Not found");
            return;
        }
        System.out.println("back-office: GET " + ex.getRequestURI().getPath() + " -> 200 (" + Files.size(file) + " bytes)");
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: BackOfficeServer <port> <data.sql> [schema.sql] [work dir]");
            System.exit(2);
        }
        Path schema = Paths.get(args.length > 2 ? args[2] : "src/main/assets/schema.sql");
        Path work = args.length > 3 ? Paths.get(args[3]) : Files.createTempDirectory("backoffice");
        BackOfficeServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]), schema, work);
        System.out.println("back-office stand-in on http://127.0.0.1:" + server.port()
                + " (sync base http://127.0.0.1:" + server.port() + "/sync/), store " + work.resolve("store.db"));
    }
}
