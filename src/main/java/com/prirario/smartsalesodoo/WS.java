/*
 * Sends the app's requests to remote PHP scripts over HTTP POST and turns each one-line text
 * answer into a Boolean. The company and register calls run against a server URL passed in, and
 * they store the synchronize base URL, register status and update flag in RBS. The login,
 * full-download, upload, update, ODOO and image calls then build their URLs from
 * RBS.URL_SYNCHRONIZE, so they depend on one of those calls having set it. Upload works one table
 * at a time: Select_TableData picks a SQLite cursor, SendData_to_Server turns its rows into JSON
 * and posts them, and Update_SyncStatus changes the sync status of a table through SQLiteDB. Most
 * calls go through the shared static Result_Data and result fields, which hold the last answer
 * line and outcome.
 */
package com.prirario.smartsalesodoo;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so every value kept here is shared by the whole process rather than by
 * an instance.
 */
public class WS {
    private static ProgressDialog mProgressDialog;
    /**
     * First line of the last server answer. Each request method resets it to "" before it reads,
     * so a non-200 answer leaves it empty, and callers can read the raw text after the Boolean
     * returns.
     */
    public static String Result_Data;
    /**
     * Outcome holder shared by the request methods and Update_SyncStatus: each writes it on its
     * own path and returns it, so a call's return value is whatever its last assignment stored
     * here.
     */
    private static Boolean result;
    /**
     * Milliseconds, applied to both connect and read: 5 s for the short lookups and table uploads,
     * 10 s for images, 15 s for the update and ODOO calls, 30 s for the full download.
     */
    private static final Integer TIMEOUT_05 = 5000;//5 sec
    private static final Integer TIMEOUT_10 = 10000;//10 sec
    private static final Integer TIMEOUT_15 = 15000;//15 sec
    private static final Integer TIMEOUT_30 = 30000;//30 sec
    /**
     * Script names appended to a base URL: register and registerverify go under "/smartsales/" of
     * the given server, company directly under it, gpstracking under a company and GPS path,
     * odoodata under "/ws_odoo/", and the rest under RBS.URL_SYNCHRONIZE.
     */
    private static final String WS_register = "register.php";
    private static final String WS_registerverify = "registerverify.php";
    private static final String WS_company = "company.php";
    private static final String WS_salesman = "salesman.php";
    private static final String WS_fulldownload = "fulldownload.php";
    private static final String WS_senddata = "senddata.php";
    private static final String WS_updatedata = "updatedata.php";
    private static final String WS_odoodata = "transaction_insert.php";
    private static final String WS_sendimage = "uploadimage.php";
    private static final String WS_gpstracking = "gpstracking.php";

    /**
     * Tables to upload, indexed 0 to 18 in the trailing comments. Every name here has a query
     * branch in Select_TableData; of these, only the header tables, Outstanding, CustomerPhoto and
     * CustOneTime also have a branch in Update_SyncStatus.
     */
    public static final String[] Table_Upload_All = new String[]{
            "Sales",//0
            "WorkingTime",//1
            "OrderHeader",//2
            "OrderDetail",//3
            "PaymentHeader",//4
            "PaymentDetail",//5
            "Outstanding",//6
            "RefundHeader",//7
            "RefundDetail",//8
            "ReqHeader",//9
            "ReqDetail",//10
            "CustStockHeader",//11
            "CustStockDetail",//12
            "CountStkHeader",//13
            "CountStkDetail",//14
            "CustomerPhoto",//15
            "CustOneTime",//16
            "TransMoneyHeader",//17
            "TransMoneyDetail",//18
    };

    /**
     * Posts RBS.COMPANY to company.php on the given server. When the answer starts with "true" it
     * stores the sync URL and sets UpdateVersion by comparing versions; any other answer, a
     * non-200 status or any exception returns false.
     */
    public static Boolean Company_on_RBS_Server(String URL_Server) {
        Log.d("BB", "Company_on_RBS_Server");
        WS.Result_Data = "";
        String _url = URL_Server + "/" + WS_company;
        HttpURLConnection urlConn = null;

        // Uri.Builder is used only for form encoding: getEncodedQuery yields "Company=..." with
        // reserved characters percent-encoded, and that string becomes the POST body.
        Uri.Builder builder = new Uri.Builder().appendQueryParameter("Company", RBS.COMPANY);
        String urlParam = builder.build().getEncodedQuery();

        Log.d("BB", "_url : " + _url);
        Log.d("BB", "urlParam : " + urlParam);

        try {
            URL url = new URL(_url);
            urlConn = (HttpURLConnection) url.openConnection();

            // Timeouts, method and output flag must all be set before getOutputStream, which opens
            // the connection; setting them afterwards throws.
            urlConn.setConnectTimeout(TIMEOUT_05);
            urlConn.setReadTimeout(TIMEOUT_05);

            urlConn.setRequestMethod("POST");

            // setDoOutput(true) is what allows a request body to be written; caching is off so
            // each lookup reaches the server.
            urlConn.setDoOutput(true);
            urlConn.setUseCaches(false);

            Log.d("BB", "getOutputStream.");
            OutputStream os = urlConn.getOutputStream();
            os.write(urlParam.getBytes("UTF-8"));
            os.flush();
            os.close();

            // getResponseCode sends the written body and blocks until the status line arrives or
            // the read timeout expires.
            int responseCode = urlConn.getResponseCode();
            Log.d("BB", "POST Response Code : " + responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Waits one second before reading, which adds that delay to every successful call.
                Thread.sleep(1000);

                BufferedReader reader;
                Log.d("BB", "reader InputStream.");
                reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream(), "UTF-8"));
                // Only the first line is read. An empty body gives null, which throws at
                // startsWith below, so the call ends in the catch with false.
                WS.Result_Data = reader.readLine();
                Log.d("BB", "Receive Data : " + WS.Result_Data);
            } else {
                // Result_Data is still "", so the prefix test below also yields false; this
                // assignment is then overwritten.
                WS.result = false;
            }

            // Prefix test, so "true" followed by any further text passes.
            if (WS.Result_Data.startsWith("true")) {
                result = true;
                // The answer is "true:<sync URL>:<version>" and the URL has colons of its own, so
                // the URL is everything between the first and the last colon.
                int first = WS.Result_Data.indexOf(":"), last = WS.Result_Data.lastIndexOf(":");
                // Example: "true:x:y:2" gives first 4 and last 8, so the URL is "x:y" and the
                // version "2". A bare "true" gives -1 for both, substring(0, -1) throws, and the
                // catch resets result to false.
                String[] ResultARR = {"true", WS.Result_Data.substring(first + 1, last), WS.Result_Data.substring(last + 1)};

                // The base URL stored here is what the later sync calls build their URLs from.
                RBS.URL_SYNCHRONIZE = ResultARR[1].trim();

                // Exact, case-sensitive comparison after trimming, so any difference in the
                // version text, such as "1.2" against "1.20", sets UpdateVersion.
                if (RBS.AppVersion.equals(ResultARR[2].trim())) {
                    RBS.UpdateVersion = false;
                } else {
                    RBS.UpdateVersion = true;
                }

            } else {
                result = false;
            }

        } catch (Exception ex) {
            // Reached also when result was already set true, e.g. by a throwing substring, so any
            // exception ends as false.
            WS.result = false;
            Log.e("ERROR", "Company_on_RBS_Server : " + ex.toString());
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        return result;
    }

    /**
     * Posts the device identifiers, contact data, app version and newlicense=true to
     * smartsales/register.php. A "true" answer fills URL_SYNCHRONIZE, REGISTER_STATUS and
     * UpdateVersion from the text after the first "::".
     */
    public static Boolean Register_on_RBS_Server(String URL_Server) {
        Log.d("BB", "Register_on_RBS_Server");

        WS.Result_Data = "";
        String _url = URL_Server + "/smartsales/" + WS_register;
        HttpURLConnection urlConn = null;

        Uri.Builder builder = new Uri.Builder().appendQueryParameter("imei1", Register.IMEI1)
                .appendQueryParameter("imei2", Register.IMEI2)
                .appendQueryParameter("deviceid", Register.DeviceID)
                .appendQueryParameter("devicename", Register.DeviceName)
                .appendQueryParameter("brand", Register.Brand)
                .appendQueryParameter("model", Register.Model)
                .appendQueryParameter("sn1", Register.SN1)
                .appendQueryParameter("sn2", Register.SN2)
                .appendQueryParameter("macad1", Register.MACA1)
                .appendQueryParameter("macad2", Register.MACA2)
                .appendQueryParameter("company", Register.Company)
                .appendQueryParameter("salesno", Register.SalesNo)
                .appendQueryParameter("email", Register.Email)
                .appendQueryParameter("tel", Register.Tel)
                .appendQueryParameter("version", RBS.AppVersion)
                .appendQueryParameter("newlicense", "true");
        // All values come from Register's static fields, which must be filled before this call;
        // getEncodedQuery percent-encodes each of them.
        String urlParam = builder.build().getEncodedQuery();

        Log.d("BB", "_url : " + _url);
        Log.d("BB", "urlParam : " + urlParam);

        try {
            URL url = new URL(_url);
            urlConn = (HttpURLConnection) url.openConnection();

            urlConn.setConnectTimeout(TIMEOUT_05);
            urlConn.setReadTimeout(TIMEOUT_05);

            urlConn.setRequestMethod("POST");

            urlConn.setDoOutput(true);
            urlConn.setUseCaches(false);

            OutputStream os = urlConn.getOutputStream();
            os.write(urlParam.getBytes("UTF-8"));
            os.flush();
            os.close();

            int responseCode = urlConn.getResponseCode();
            Log.d("BB", "POST Response Code : " + responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                Thread.sleep(1000);

                BufferedReader reader;
                Log.d("BB", "reader InputStream.");
                reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream(), "UTF-8"));
                WS.Result_Data = reader.readLine();
                Log.d("BB", "Receive Data : " + WS.Result_Data);
            } else {
                WS.result = false;
            }

            // Prefix test as in Company_on_RBS_Server; the parts are then split on a double colon,
            // not a single one.
            if (WS.Result_Data.startsWith("true")) {
                result = true;
                // Example: "true::blocked" splits into ["true", "blocked"]; any further "::" parts
                // are ignored. An answer without "::" has one element, so ResultARR[1] throws and
                // the catch resets result to false.
                String[] ResultARR = WS.Result_Data.split("::");

                // The second part is stored here even when it is a status word and not a URL.
                RBS.URL_SYNCHRONIZE = ResultARR[1].trim();

                // Only a value starting with "http:" counts as a URL and makes the status
                // "active"; otherwise the text itself is the status, so "true::blocked" sets both
                // fields to "blocked".
                if (RBS.URL_SYNCHRONIZE.startsWith("http:")) {
                    RBS.REGISTER_STATUS = "active";
                } else {
                    RBS.REGISTER_STATUS = ResultARR[1].trim();
                }

                // A sync URL ending in "OLD_Sync/" sets the update flag; ODOOData_on_Server strips
                // this same segment when it builds its URL.
                if (RBS.URL_SYNCHRONIZE.trim().endsWith("OLD_Sync/")) {
                    RBS.UpdateVersion = true;
                } else {
                    RBS.UpdateVersion = false;
                }
            } else {
                result = false;
            }

        } catch (Exception ex) {
            WS.result = false;
            Log.e("ERROR", "Register_on_RBS_Server : " + ex.toString());
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        return result;
    }

    /**
     * Same flow and answer parsing as Register_on_RBS_Server, but it posts a smaller set of
     * identifiers to registerverify.php and sends no newlicense flag.
     */
    public static Boolean Register_Verify_on_RBS_Server(String URL_Server) {
        Log.d("BB", "Register_Verify_on_RBS_Server");

        WS.Result_Data = "";
        String _url = URL_Server + "/smartsales/" + WS_registerverify;
        HttpURLConnection urlConn = null;

        // Only these six fields are sent, so the server must identify the device from IMEI1,
        // device id and first MAC address.
        Uri.Builder builder = new Uri.Builder().appendQueryParameter("imei1", Register.IMEI1)
                .appendQueryParameter("deviceid", Register.DeviceID)
                .appendQueryParameter("macad1", Register.MACA1)
                .appendQueryParameter("company", Register.Company)
                .appendQueryParameter("salesno", Register.SalesNo)
                .appendQueryParameter("version", RBS.AppVersion);
        String urlParam = builder.build().getEncodedQuery();

        Log.d("BB", "_url : " + _url);
        Log.d("BB", "urlParam : " + urlParam);

        try {
            URL url = new URL(_url);
            urlConn = (HttpURLConnection) url.openConnection();

            urlConn.setConnectTimeout(TIMEOUT_05);
            urlConn.setReadTimeout(TIMEOUT_05);

            urlConn.setRequestMethod("POST");

            urlConn.setDoOutput(true);
            urlConn.setUseCaches(false);

            OutputStream os = urlConn.getOutputStream();
            os.write(urlParam.getBytes("UTF-8"));
            os.flush();
            os.close();

            int responseCode = urlConn.getResponseCode();
            Log.d("BB", "POST Response Code : " + responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                Thread.sleep(1000);

                BufferedReader reader;
                Log.d("BB", "reader InputStream.");
                reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream(), "UTF-8"));
                WS.Result_Data = reader.readLine();
                Log.d("BB", "Receive Data : " + WS.Result_Data);
            } else {
                WS.result = false;
            }

            // From here the handling of the answer matches Register_on_RBS_Server, so both methods
            // read the same "true::value" format.
            if (WS.Result_Data.startsWith("true")) {
                result = true;
                String[] ResultARR = WS.Result_Data.split("::");

                RBS.URL_SYNCHRONIZE = ResultARR[1].trim();

                if (RBS.URL_SYNCHRONIZE.startsWith("http:")) {
                    RBS.REGISTER_STATUS = "active";
                } else {
                    RBS.REGISTER_STATUS = ResultARR[1].trim();
                }

                if (RBS.URL_SYNCHRONIZE.trim().endsWith("OLD_Sync/")) {
                    RBS.UpdateVersion = true;
                } else {
                    RBS.UpdateVersion = false;
                }
            } else {
                result = false;
            }

        } catch (Exception ex) {
            WS.result = false;
            Log.e("ERROR", "Register_on_RBS_Server : " + ex.toString());
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        return result;
    }

    /**
     * Sends a HEAD request and reports whether the URL answers 200. Any other status, a malformed
     * URL or an unreachable host gives false; it does not touch Result_Data or result.
     */
    public static boolean Exist_URL(String URLName) {
        HttpURLConnection httpUrlConn = null;
        try {
            httpUrlConn = (HttpURLConnection) new URL(URLName).openConnection();
            // HEAD asks for headers only, so no body is downloaded just to check the address.
            httpUrlConn.setRequestMethod("HEAD");

            httpUrlConn.setConnectTimeout(TIMEOUT_05);
            httpUrlConn.setReadTimeout(TIMEOUT_05);
            // The first getResponseCode call connects; later calls on the same connection return
            // the stored code without sending a new request.
            System.out.println("Response Code: " + httpUrlConn.getResponseCode());
            System.out.println("Response Message: " + httpUrlConn.getResponseMessage());
            return httpUrlConn.getResponseCode() == HttpURLConnection.HTTP_OK;

        } catch (Exception e) {
            System.out.println("Error: " + e.getMessage());
            return false;
        } finally {
            if (httpUrlConn != null) {
                httpUrlConn.disconnect();
            }
        }
    }

    /**
     * Checks a sales number and password against salesman.php under RBS.URL_SYNCHRONIZE, which
     * must already hold the base URL. Any answer starting with "true" is success.
     */
    public static Boolean Salesman_on_Server(String xSalesNo, String xPassword) {
        Log.d("BB", "Salesman_on_Server");
        WS.Result_Data = "";
        String _url = RBS.URL_SYNCHRONIZE + "/" + WS_salesman;
        HttpURLConnection urlConn = null;

        Uri.Builder builder = new Uri.Builder().appendQueryParameter("SalesNo", xSalesNo)
                .appendQueryParameter("Password", xPassword);
        String urlParam = builder.build().getEncodedQuery();

        // Only the URL is logged here, not urlParam, so the password does not reach the log.
        Log.d("BB", "_url : " + _url);

        try {
            URL url = new URL(_url);
            urlConn = (HttpURLConnection) url.openConnection();

            urlConn.setConnectTimeout(TIMEOUT_05);
            urlConn.setReadTimeout(TIMEOUT_05);

            urlConn.setRequestMethod("POST");

            urlConn.setDoOutput(true);
            urlConn.setUseCaches(false);

            Log.d("BB", "getOutputStream.");
            OutputStream os = urlConn.getOutputStream();
            os.write(urlParam.getBytes("UTF-8"));
            os.flush();
            os.close();

            int responseCode = urlConn.getResponseCode();
            Log.d("BB", "POST Response Code : " + responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                Thread.sleep(1000);

                BufferedReader reader;
                Log.d("BB", "reader InputStream.");
                reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream(), "UTF-8"));
                WS.Result_Data = reader.readLine();
                Log.d("BB", "Receive Data : " + WS.Result_Data);
            } else {
                WS.result = false;
            }

            // Prefix test; a non-200 or unreadable answer leaves Result_Data empty and gives
            // false.
            if (WS.Result_Data.startsWith("true")) {
                result = true;
            } else {
                result = false;
            }

        } catch (Exception ex) {
            WS.result = false;
            Log.e("ERROR", "Salesman_on_Server : " + ex.toString());
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        return result;
    }

    /**
     * Asks fulldownload.php to prepare data for one salesman, supervisor flag and date range. It
     * uses the 30-second timeouts and succeeds only when the first line is exactly "true".
     */
    public static Boolean Create_SQLite_on_Server(String xSalesNo, String is_supervisor, String fromdate, String todate) {
        Log.d("BB", "Create_SQLite_on_Server");
        WS.Result_Data = "";
        String _url = RBS.URL_SYNCHRONIZE + "/" + WS_fulldownload;
        HttpURLConnection urlConn = null;

        // The flag and dates are sent as text exactly as given; no format is checked here.
        Uri.Builder builder = new Uri.Builder().appendQueryParameter("SalesNo", xSalesNo)
                .appendQueryParameter("IsSupervisor", is_supervisor)
                .appendQueryParameter("FromDate", fromdate)
                .appendQueryParameter("ToDate", todate);
        String urlParam = builder.build().getEncodedQuery();

        Log.d("BB", "_url : " + _url);
        Log.d("BB", "urlParam : " + urlParam);

        try {
            URL url = new URL(_url);
            urlConn = (HttpURLConnection) url.openConnection();

            urlConn.setConnectTimeout(TIMEOUT_30);
            urlConn.setReadTimeout(TIMEOUT_30);

            urlConn.setRequestMethod("POST");

            urlConn.setDoOutput(true);
            urlConn.setUseCaches(false);

            OutputStream os = urlConn.getOutputStream();
            os.write(urlParam.getBytes("UTF-8"));
            os.flush();
            os.close();

            // Sleeps one second after sending the body, before asking for the status.
            Thread.sleep(1000);

            int responseCode = urlConn.getResponseCode();
            Log.d("BB", "POST Response Code : " + responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Ten more seconds before reading, so a successful call takes at least eleven
                // seconds plus network time.
                Thread.sleep(10000);

                InputStream is = urlConn.getInputStream();

                BufferedReader reader;

                reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                WS.Result_Data = reader.readLine();
                Log.d("BB", "Receive Data : " + WS.Result_Data);
            } else {
                WS.result = false;
            }
            // Exact match, unlike the prefix tests in the register and login calls: "true " or
            // "true:..." fails here.
            if (WS.Result_Data.equals("true")) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception ex) {
            WS.result = false;
            Log.e("ERROR", "Create_SQLite_on_Server : " + ex.toString());
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        return result;
    }

    /**
     * Reads one table's rows through Select_TableData, wraps them as
     * {"TableName":[{column:value,...},...]} and posts that JSON with SalesNo and TableName to
     * senddata.php. It returns true only for an exact "true" answer.
     */
    public static Boolean SendData_to_Server(String xSalesNo, String xTableName) {
        JSONObject jsonData;
        Log.d("BB", "SendData_to_Server : JSON : " + xTableName);
        try {
            // The inner try catches only JSONException, which returns false at once without
            // setting result. Other exceptions, such as the null cursor for "Activity" or an
            // unlisted name throwing at getCount, reach the outer catch.
            try {
                jsonData = new JSONObject();
                JSONArray jsonArr = new JSONArray();

                Cursor cData = Select_TableData(xSalesNo, xTableName);

                // With zero rows the loop is skipped and the table is still sent as an empty
                // array, e.g. {"Sales":[]}.
                if (cData.getCount() > 0) {
                    if (cData.moveToFirst()) {
                        while (!cData.isAfterLast()) {
                            JSONObject data = new JSONObject();

                            // Each value goes in by its SQLite storage type in this row, so the
                            // same column can be a number in one row and a string in another.
                            for (int i = 0; i < cData.getColumnNames().length; i++) {
                                switch (cData.getType(i)) {
                                    case Cursor.FIELD_TYPE_BLOB:
                                        data.put(cData.getColumnName(i), cData.getBlob(i));
                                        break;
                                    case Cursor.FIELD_TYPE_FLOAT:
                                        data.put(cData.getColumnName(i), cData.getDouble(i));
                                        break;
                                    case Cursor.FIELD_TYPE_INTEGER:
                                        data.put(cData.getColumnName(i), cData.getInt(i));
                                        break;
                                    // getString returns null here, and org.json's put with a null
                                    // value removes the key, so NULL columns are absent from that
                                    // row's object rather than sent as JSON null.
                                    case Cursor.FIELD_TYPE_NULL:
                                        data.put(cData.getColumnName(i), cData.getString(i));
                                        break;
                                    case Cursor.FIELD_TYPE_STRING:
                                        data.put(cData.getColumnName(i), cData.getString(i));
                                        break;
                                    default:
                                        data.put(cData.getColumnName(i), cData.getString(i));
                                        break;
                                }
                            }
                            // Rows are appended in cursor order, so the array keeps the order of
                            // the query.
                            jsonArr.put(data);
                            cData.moveToNext();
                        }
                    }
                }
                // Reached only when the loop finished; a JSONException jumps past this close.
                cData.close();
                jsonData.put(xTableName, jsonArr);

                // Only CustomerPhoto's JSON is written to the log in full.
                if (xTableName.equals("CustomerPhoto")) {
                    Log.d("BB", "jsonData : " + jsonData.toString());
                }

            } catch (JSONException ex) {
                Log.e("ERROR", "SendData_to_Server : JSON : " + ex.getMessage());
                return false;
            }

            Log.d("BB", "SendData : " + xTableName);
            String _url = RBS.URL_SYNCHRONIZE + "/" + WS_senddata;
            HttpURLConnection urlConn = null;

            // The whole JSON text becomes one form field, "json"; getEncodedQuery escapes its
            // braces, quotes and colons.
            Uri.Builder builder = new Uri.Builder().appendQueryParameter("SalesNo", xSalesNo)
                    .appendQueryParameter("TableName", xTableName)
                    .appendQueryParameter("json", jsonData.toString());

            String urlParam = builder.build().getEncodedQuery();

            Log.d("BB", "_url : " + _url);
            Log.d("BB", "urlParam : " + urlParam);

            // Cleared only now, after the JSON step, so an early JSON failure leaves the previous
            // call's answer in Result_Data.
            WS.Result_Data = "";

            try {
                URL url = new URL(_url);
                urlConn = (HttpURLConnection) url.openConnection();

                // The five-second timeouts apply whatever the size of the table being sent.
                urlConn.setConnectTimeout(TIMEOUT_05);
                urlConn.setReadTimeout(TIMEOUT_05);

                urlConn.setRequestMethod("POST");

                urlConn.setDoOutput(true);
                urlConn.setUseCaches(false);

                Log.d("BB", "getOutputStream.");
                OutputStream os = urlConn.getOutputStream();
                os.write(urlParam.getBytes("UTF-8"));
                os.flush();
                os.close();

                int responseCode = urlConn.getResponseCode();
                Log.i("BB", "POST Response Code : " + responseCode);

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    Thread.sleep(1000);

                    BufferedReader reader;
                    Log.i("BB", "reader InputStream.");
                    reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream(), "UTF-8"));
                    WS.Result_Data = reader.readLine();
                    Log.i("BB", "Receive Data : " + WS.Result_Data);
                } else {
                    WS.result = false;
                }

                // Exact match; a non-200 status leaves "" and gives false.
                if (WS.Result_Data.equals("true")) {
                    result = true;
                } else {
                    result = false;
                }

            } catch (Exception ex) {
                WS.result = false;

                Log.e("ERROR", "SendData_to_Server : " + ex.getMessage());
            } finally {
                if (urlConn != null) {
                    urlConn.disconnect();
                }
            }
        } catch (Exception ex) {
            // Catches anything thrown outside the network block, including the null cursor case,
            // and returns false.
            WS.result = false;
            Log.e("ERROR", "SendData_to_Server : " + ex.getMessage());
        }
        return result;
    }

    /**
     * Maps a table name to its SQLiteDB query by exact, case-sensitive match. It returns null for
     * "Activity" and for any name without a branch; the caller owns the returned cursor and closes
     * it.
     */
    private static Cursor Select_TableData(String xSalesNo, String xTableName) {
        Cursor cData = null;

        if (xTableName.equals("Activity")) {
            // Activity has no upload query
        } else if (xTableName.equals("transac_detail_discount")) {
            cData = SQLiteDB.queryTransac_detail_discountForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("BroadCast")) {
            cData = SQLiteDB.queryBroadCastForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("CustOneTime")) {
            cData = SQLiteDB.queryCustOneTimeForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("CustomerIssue")) {
            cData = SQLiteDB.queryCustomerIssueForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("CustomerPhoto")) {
            cData = SQLiteDB.queryCustomerPhotoForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("CustomerGPS")) {
            cData = SQLiteDB.queryCustomerGPSForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("CountStkDetail")) {
            cData = SQLiteDB.queryCountStkDetailForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("CountStkHeader")) {
            cData = SQLiteDB.queryCountStkHeaderForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("CustStockDetail")) {
            cData = SQLiteDB.queryCustStockDetailForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("CustStockHeader")) {
            cData = SQLiteDB.queryCustStockHeaderForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("OrderDetail")) {
            cData = SQLiteDB.queryOrderDetailForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("OrderHeader")) {
            cData = SQLiteDB.queryOrderHeaderForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("Outstanding")) {
            cData = SQLiteDB.queryOutstandingForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("PaymentDetail")) {
            cData = SQLiteDB.queryPaymentDetailForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("PaymentHeader")) {
            cData = SQLiteDB.queryPaymentHeaderForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("RefundDetail")) {
            cData = SQLiteDB.queryRefundDetailForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("RefundHeader")) {
            cData = SQLiteDB.queryRefundHeaderForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("ReqDetail")) {
            cData = SQLiteDB.queryReqDetailForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("ReqHeader")) {
            cData = SQLiteDB.queryReqHeaderForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("Sales")) {
            cData = SQLiteDB.querySalesForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("SalesPlan")) {
            cData = SQLiteDB.querySalesPlanForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("StockOnVan")) {
            cData = SQLiteDB.queryStockOnVanForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("SurveyTransac")) {
            cData = SQLiteDB.querySurveyTransacForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("SurveyTransDetail")) {
            cData = SQLiteDB.querySurveyTransDetailForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("SurveyTransHeader")) {
            cData = SQLiteDB.querySurveyTransHeaderForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("Transac_Header")) {
            cData = SQLiteDB.queryTransHeaderForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("TransMoneyHeader")) {
            cData = SQLiteDB.queryTransMoneyHeaderForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("TransMoneyDetail")) {
            cData = SQLiteDB.queryTransMoneyDetailForSendData(xSalesNo, xTableName);
        } else if (xTableName.equals("WorkingTime")) {
            cData = SQLiteDB.queryWorkingTimeForSendData(xSalesNo, xTableName);

        }

        return cData;
    }

    /**
     * Passes the literal "false" and the new status to the matching SQLiteDB update and returns
     * the shared result. transac_detail_discount sets false without touching the database. On an
     * exception, or a name with no branch, nothing is assigned, so the return is whatever result
     * already held.
     */
    public static Boolean Update_SyncStatus(Context context, String xTableName, String xSyncStatus) {
        Log.d("BB", "Update_SyncStatus : " + xTableName);
        try {
            if (xTableName.equals("CustOneTime")) {
                result = SQLiteDB.UpdateTableCustOneTimeSyncStatus("false", xSyncStatus);
            } else if (xTableName.equals("transac_detail_discount")) {
                // This table has a query branch in Select_TableData but no update here, so it
                // always reports false.
                result = false;
            } else if (xTableName.equals("CustomerPhoto")) {
                result = SQLiteDB.UpdateTableCustomerPhotoSyncStatus("false", xSyncStatus);
            } else if (xTableName.equals("CustomerIssue")) {
                result = SQLiteDB.UpdateTableCustomerIssueSyncStatus("false", xSyncStatus);
            } else if (xTableName.equals("CustomerGPS")) {
                result = SQLiteDB.UpdateTableCustomerGPSSyncStatus("false", xSyncStatus);
            } else if (xTableName.equals("CountStkHeader")) {
                result = SQLiteDB.UpdateTableCountStkHeaderSyncStatus("false", xSyncStatus);
            } else if (xTableName.equals("CustStockHeader")) {
                result = SQLiteDB.UpdateTableCustStockHeaderSyncStatus("false", xSyncStatus);
            } else if (xTableName.equals("OrderHeader")) {
                result = SQLiteDB.UpdateTableOrderHeaderSyncStatus("false", xSyncStatus);
            } else if (xTableName.equals("Outstanding")) {
                result = SQLiteDB.UpdateTableOutstandingSyncStatus("false", xSyncStatus);
            } else if (xTableName.equals("PaymentHeader")) {
                result = SQLiteDB.UpdateTablePaymentHeaderSyncStatus("false", xSyncStatus);
            } else if (xTableName.equals("RefundHeader")) {
                result = SQLiteDB.UpdateTableRefundHeaderSyncStatus("false", xSyncStatus);
            } else if (xTableName.equals("ReqHeader")) {
                result = SQLiteDB.UpdateTableReqHeaderSyncStatus("false", xSyncStatus);
            } else if (xTableName.equals("SurveyTransHeader")) {
                result = SQLiteDB.UpdateTableSurveyTransHeaderSyncStatus("false", xSyncStatus);
            } else if (xTableName.equals("Transac_Header")) {
                result = SQLiteDB.UpdateTableTransac_HeaderSyncStatus("false", xSyncStatus);
            } else if (xTableName.equals("TransMoneyHeader")) {
                result = SQLiteDB.UpdateTableTransMoneyHeaderSyncStatus("false", xSyncStatus);

            }
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * Posts only SalesNo to updatedata.php under the sync URL, with 15-second timeouts. It returns
     * true only for an exact "true" answer.
     */
    public static Boolean UpdateData_on_Server(String xSalesNo) {
        Log.d("BB", "UpdateData_on_Server");
        String _url = RBS.URL_SYNCHRONIZE + "/" + WS_updatedata;
        HttpURLConnection urlConn = null;

        Uri.Builder builder = new Uri.Builder().appendQueryParameter("SalesNo", xSalesNo);
        String urlParam = builder.build().getEncodedQuery();

        Log.d("BB", "_url : " + _url);
        Log.d("BB", "urlParam : " + urlParam);

        WS.Result_Data = "";

        try {
            URL url = new URL(_url);
            urlConn = (HttpURLConnection) url.openConnection();

            urlConn.setConnectTimeout(TIMEOUT_15);
            urlConn.setReadTimeout(TIMEOUT_15);

            urlConn.setRequestMethod("POST");

            urlConn.setDoOutput(true);
            urlConn.setUseCaches(false);

            Log.d("BB", "getOutputStream.");
            OutputStream os = urlConn.getOutputStream();
            os.write(urlParam.getBytes("UTF-8"));
            os.flush();
            os.close();

            int responseCode = urlConn.getResponseCode();
            Log.i("BB", "POST Response Code : " + responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                Thread.sleep(1000);

                BufferedReader reader;
                Log.i("BB", "reader InputStream.");
                reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream(), "UTF-8"));
                WS.Result_Data = reader.readLine();
                Log.i("BB", "Receive Data : " + WS.Result_Data);
            } else {
                WS.result = false;
            }

            if (WS.Result_Data.equals("true")) {
                result = true;
            } else {
                result = false;
            }

        } catch (Exception ex) {
            WS.result = false;

            Log.e("ERROR", "UpdateData_on_Server : " + ex.toString());
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        return result;
    }

    /**
     * Posts SalesNo to transaction_insert.php under a "/ws_odoo/" path derived from the sync URL,
     * with 15-second timeouts. It returns true only for an exact "true" answer.
     */
    public static Boolean ODOOData_on_Server(String xSalesNo) {
        Log.d("BB", "ODOOData_on_Server");

        // replace removes every occurrence of either segment, and a URL without them is used
        // unchanged; e.g. "A/NEW_Sync/" becomes "A/" before "/ws_odoo/" is appended.
        String ws_odoo = RBS.URL_SYNCHRONIZE.replace("NEW_Sync/", "").replace("OLD_Sync/", "");
        Log.d("BB", "ws_odoo : " + ws_odoo);

        String _url = ws_odoo + "/ws_odoo/" + WS_odoodata;
        Log.d("BB", "_url : " + _url);
        HttpURLConnection urlConn = null;

        Uri.Builder builder = new Uri.Builder().appendQueryParameter("SalesNo", xSalesNo);
        String urlParam = builder.build().getEncodedQuery();

        Log.d("BB", "_url : " + _url);
        Log.d("BB", "urlParam : " + urlParam);

        WS.Result_Data = "";

        try {
            URL url = new URL(_url);
            urlConn = (HttpURLConnection) url.openConnection();

            urlConn.setConnectTimeout(TIMEOUT_15);
            urlConn.setReadTimeout(TIMEOUT_15);

            urlConn.setRequestMethod("POST");

            urlConn.setDoOutput(true);
            urlConn.setUseCaches(false);

            Log.d("BB", "getOutputStream.");
            OutputStream os = urlConn.getOutputStream();
            os.write(urlParam.getBytes("UTF-8"));
            os.flush();
            os.close();

            int responseCode = urlConn.getResponseCode();
            Log.i("BB", "POST Response Code : " + responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                Thread.sleep(1000);

                BufferedReader reader;
                Log.i("BB", "reader InputStream.");
                reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream(), "UTF-8"));
                WS.Result_Data = reader.readLine();
                Log.i("BB", "Receive Data : " + WS.Result_Data);
            } else {
                WS.result = false;
            }

            // A non-200 status leaves Result_Data empty, so this also covers server errors.
            if (WS.Result_Data.equals("true")) {
                result = true;
            } else {
                result = false;
            }

        } catch (Exception ex) {
            WS.result = false;

            Log.e("ERROR", "UpdateData_on_Server : " + ex.toString());
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        return result;
    }

    /**
     * Decodes the image file, re-encodes it as JPEG and returns the bytes as Base64 text. An
     * unreadable file makes decodeFile return null and compress throw, which the caller's outer
     * catch turns into false.
     */
    private static String getStringImage(String xfilepath) {
        Bitmap bmp = BitmapFactory.decodeFile(xfilepath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // RBS.UsePhotoQuality is the JPEG quality, which Bitmap.compress takes in the range 0 to
        // 100; lower values give a smaller upload.
        bmp.compress(Bitmap.CompressFormat.JPEG, RBS.UsePhotoQuality, baos);
        // NO_WRAP keeps the Base64 text on one line, so no line breaks end up inside the form
        // field.
        String encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);

        return encodedImage;
    }

    /**
     * Posts SalesNo, FileName and the Base64 image as form fields to uploadimage.php, with
     * 10-second timeouts. It returns true only for an exact "true" answer.
     */
    public static Boolean SendImage_to_Server_BB(String xSalesNo, String xFileName, String xFilePath) {
        Log.d("BB", "SendImage_to_Server_BB : " + xFileName);
        try {
            // The image is encoded before any connection opens, so a bad file fails without a
            // request being sent.
            String StringImageData = WS.getStringImage(xFilePath);
            String _url = RBS.URL_SYNCHRONIZE + "/" + WS_sendimage;
            HttpURLConnection urlConn = null;

            Uri.Builder builder = new Uri.Builder().appendQueryParameter("SalesNo", xSalesNo)
                    .appendQueryParameter("FileName", xFileName)
                    .appendQueryParameter("Image", StringImageData);

            // Base64 "+", "/" and "=" are percent-encoded again here, each becoming three
            // characters, so the body is larger than the Base64 text.
            String urlParam = builder.build().getEncodedQuery();

            Log.d("BB", "_url : " + _url);
            // This logs the whole body, image text included.
            Log.d("BB", "urlParam : " + urlParam);

            WS.Result_Data = "";
            try {
                URL url = new URL(_url);
                urlConn = (HttpURLConnection) url.openConnection();

                urlConn.setConnectTimeout(TIMEOUT_10);
                urlConn.setReadTimeout(TIMEOUT_10);

                urlConn.setRequestMethod("POST");

                urlConn.setDoOutput(true);
                urlConn.setUseCaches(false);

                Log.d("BB", "getOutputStream.");
                OutputStream os = urlConn.getOutputStream();
                os.write(urlParam.getBytes("UTF-8"));
                os.flush();
                os.close();

                int responseCode = urlConn.getResponseCode();
                Log.d("BB", "POST Response Code : " + responseCode);

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    Thread.sleep(1000);

                    BufferedReader reader;
                    Log.d("BB", "reader InputStream.");
                    reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream(), "UTF-8"));
                    WS.Result_Data = reader.readLine();
                    Log.d("BB", "Receive Data : " + WS.Result_Data);
                } else {
                    WS.result = false;
                }

                // Exact match as in the table upload; any other first line gives false.
                if (WS.Result_Data.equals("true")) {
                    result = true;
                } else {
                    result = false;
                }

            } catch (Exception ex) {
                WS.result = false;

                Log.e("ERROR", "SendImage_to_Server : " + ex.getMessage());
            } finally {
                if (urlConn != null) {
                    urlConn.disconnect();
                }
            }
        } catch (Exception ex) {
            // Catches failures from getStringImage and URL building, which sit outside the inner
            // try.
            WS.result = false;
            Log.e("ERROR", "SendImage_to_Server : " + ex.getMessage());
        }
        return result;
    }

    /**
     * Posts one position for a salesman, with date, time and Register.IMEI1, to a GPS script. Any
     * answer starting with "true" is success.
     */
    public static Boolean GPSTracking(String URL_Server, String xTrackDate, String xTrackTime, String
            xSalesNo, String xLatitude, String xLongitude) {
        Log.d("BB", "GPSTracking");

        WS.Result_Data = "";
        // The URL is built from the given server plus RBS.COMPANY and "/GPS/", not from the sync
        // URL, so this works before any sync URL is set.
        String _url = URL_Server + "/" + RBS.COMPANY + "/GPS/" + WS_gpstracking;
        HttpURLConnection urlConn = null;

        // Date, time and coordinates are sent as text exactly as given; no format or range is
        // checked here.
        Uri.Builder builder = new Uri.Builder().appendQueryParameter("SalesNo", xSalesNo)
                .appendQueryParameter("TrackDate", xTrackDate)
                .appendQueryParameter("TrackTime", xTrackTime)
                .appendQueryParameter("Latitude", xLatitude)
                .appendQueryParameter("Longitude", xLongitude)
                .appendQueryParameter("IMEI1", Register.IMEI1);

        String urlParam = builder.build().getEncodedQuery();

        Log.d("BB", "_url : " + _url);
        Log.d("BB", "urlParam : " + urlParam);

        try {
            URL url = new URL(_url);
            urlConn = (HttpURLConnection) url.openConnection();

            urlConn.setConnectTimeout(TIMEOUT_05);
            urlConn.setReadTimeout(TIMEOUT_05);

            urlConn.setRequestMethod("POST");

            urlConn.setDoOutput(true);
            urlConn.setUseCaches(false);

            OutputStream os = urlConn.getOutputStream();
            os.write(urlParam.getBytes("UTF-8"));
            os.flush();
            os.close();

            int responseCode = urlConn.getResponseCode();
            Log.d("BB", "POST Response Code : " + responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                Thread.sleep(1000);

                BufferedReader reader;
                Log.d("BB", "reader InputStream.");
                reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream(), "UTF-8"));
                WS.Result_Data = reader.readLine();
                Log.d("BB", "Receive Data : " + WS.Result_Data);
            } else {
                WS.result = false;
            }

            // Prefix test, like the register and login calls, so extra text after "true" is
            // accepted.
            if (WS.Result_Data.startsWith("true")) {
                result = true;
            } else {
                result = false;
            }

        } catch (Exception ex) {
            WS.result = false;
            Log.e("ERROR", "GPSTracking : " + ex.getMessage());
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        return result;
    }
}
