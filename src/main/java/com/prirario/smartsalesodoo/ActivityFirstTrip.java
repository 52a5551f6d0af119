/*
 * Screen that fetches the local SQLite database file from the sync server and sends local records
 * and photos back to it. The first-trip button calls WS.Salesman_on_Server, then
 * WS.Create_SQLite_on_Server with the code, a supervisor flag and a date range, then downloads
 * smartsalesdb_v5.db into a temp folder and renames it to the live path. The send button uploads
 * the photos listed by SQLiteDB.getPhotoName, then each table in WS.Table_Upload_All, and on
 * success chains into a new full download. Each step is an AsyncTask started by the previous one's
 * onPostExecute, and the steps share the activity's SalesNo, Password, Result, cImage,
 * Responsefromserver and mProgressDialog fields.
 */
package com.prirario.smartsalesodoo;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity keeps state that its tasks read and overwrite across threads. SalesNo and Password
 * are re-read from the text boxes on each button press and then used by later tasks. Result and
 * Responsefromserver hold whatever the most recent step wrote, so their values only mean something
 * right after the step that set them. checkSync runs when the screen loads, and only then; it
 * locks controls while local records still stand in the way of a sync.
 */
public class ActivityFirstTrip extends AppCompatActivity {
    /**
     * txtWebservice is the status line where tasks and checks write their outcome. tvSynchronize
     * is shown only when the sync URL ends with "OLD_Sync/", as decided in bindWidgets.
     */
    private TextView txtWebservice,tvSynchronize;
    /**
     * Holds the last server reply line or an error label such as "IOException checkLastTime().",
     * written by the HTTP helpers, the download tasks and the photo thread. FullDownloadTask
     * replaces it with the InvalidDBData text when its server call fails.
     */
    private String Responsefromserver="";
    /**
     * Both values are trimmed copies of the text boxes, taken when a button is pressed.
     * SalesmanTask, the upload chain and startDownload read these fields rather than receiving
     * them as arguments, so they must be set before those tasks start.
     */
    private String SalesNo;
    private String Password;
    private TextView txtUsername,txtPassword,txtCompany;
    private Button btnFirstTrip;
    private Button btnSendData;
    private Button btnBack;

    /**
     * Cursor of photo rows for the current SalesNo, filled by the send button just before
     * UploadImageTask starts. The task walks this field instead of taking the cursor as a
     * parameter, so it must be assigned first.
     */
    private Cursor cImage = null;
    /**
     * Row count of cImage. It decides the send path: above zero, photos are uploaded before the
     * data; at zero, the data upload starts at once.
     */
    private Integer Total_Image = 0;
    /**
     * Count of photo rows handled by startUploadPhoto. Each row adds one, and the thread compares
     * the count with the row total to decide when all photos are done.
     */
    private int progressBarStatus = 0;
    /**
     * Shared flag written from the background threads of several tasks and by MoveFile_Database.
     * SalesmanTask and some helper methods declare their own local Result, which hides this field
     * inside them.
     */
    private Boolean Result = false;

    /**
     * One dialog slot that onCreateDialog and several tasks' onPreExecute replace with a new
     * ProgressDialog. Progress updates go to whichever dialog was stored last. RegisterVerifyTask
     * keeps a separate dialog field so it does not disturb this one.
     */
    private ProgressDialog mProgressDialog;
    /**
     * These ids equal the case labels 0, 1 and 2 in onCreateDialog. DownloadFileAsync_ passes
     * DIALOG_DOWNLOAD_PROGRESS to showDialog and to dismissDialog, so both calls refer to the same
     * managed dialog.
     */
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    public static final int DIALOG_UPLOAD_PROGRESS = 1;
    public static final int DIALOG_INSERTDB_PROGRESS = 2;

    /**
     * The text on these buttons is the date range itself. FullDownloadTask reads the button labels
     * as FromDate and ToDate, so the pickers must write the exact yyyy/MM/dd form.
     */
    private Button btnFromDate;
    private Button btnToDate;
    /**
     * Both date buttons reuse this field, and each click replaces it with a new picker.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * The order matters here. The language is switched before setContentView so the layout is
     * inflated with the chosen language. Widgets are bound before listeners are attached.
     * Load_FirstTrip runs last because it writes to the bound views and may call checkSync, which
     * disables buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the soft keyboard closed when the screen opens, even though the screen starts with
        // editable code and password fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        RBS.changeLang(RBS.Language,ActivityFirstTrip.this);
        setContentView(R.layout.mainmenufirsttrip);
        setTitleColor(Color.WHITE);
        setTitle(getString(R.string.DownloadUpload));

        bindWidgets();
        setWidgetsEventListener();

        // Fills the code field and runs the sync checks when a local database file exists. It must
        // follow bindWidgets, because it writes to txtWebservice and the text boxes.
        Load_FirstTrip();
    }

    /**
     * Runs the table checks in a fixed order and stops at the first one that reports rows, so the
     * order sets which message wins. The first five checks call set_disable_for_back, which leaves
     * only Back usable. The next five call set_disable_for_upload, which leaves Send usable. If
     * every check passes, nothing changes. Example: pending rows only under OrderHeaderP let the
     * first five checks pass; the sixth fails, the status shows PleaseSendDATA, and Send stays
     * enabled.
     */
    private void checkSync() {
        // CheckStatusNTable also returns false when its query throws or the key is unknown, so a
        // failing query locks the screen the same way as pending rows do.
        boolean ResultStatus = CheckStatusNTable(SalesNo,"OrderHeader");
        if(!ResultStatus){
            Log.e("BB","Have N "+ResultStatus+" Please Print and Send DATA.");
            txtWebservice.setText(getString(R.string.PleasePrintOrderData));
            set_disable_for_back();

        }else {
            ResultStatus = CheckStatusNTable(SalesNo, "PaymentHeader");
            if(!ResultStatus){
                Log.e("BB","Have N "+ResultStatus+" Please Print and Send DATA.");
                txtWebservice.setText(getString(R.string.PleasePrintPaymentData));
                set_disable_for_back();
            }else {
                ResultStatus = CheckStatusNTable(SalesNo, "RefundHeader");
                if(!ResultStatus){
                    Log.e("BB","Have N "+ResultStatus+" Please Print and Send DATA.");
                    txtWebservice.setText(getString(R.string.PleasePrintReturnData));
                    set_disable_for_back();
                }else {
                    ResultStatus = CheckStatusNTable(SalesNo, "SurveyTransHeader");
                    if(!ResultStatus){
                        Log.e("BB","Have "+ResultStatus+" Please Print and Send DATA.");
                        txtWebservice.setText(getString(R.string.PleasePrintSurveyData));
                        set_disable_for_back();
                    }else {
                        // "CountStkHeaderN" and the later "CountStkHeaderP" are check keys rather
                        // than table names. CheckStatusNTable maps both to CountStkHeader but runs
                        // a different query for each.
                        ResultStatus = CheckStatusNTable(SalesNo, "CountStkHeaderN");
                        if(!ResultStatus){
                            Log.e("BB","Have N "+ResultStatus+" Please Print and Send DATA.");
                            txtWebservice.setText(getString(R.string.PleaseConfirmCountStockVanData));
                            set_disable_for_back();
                        }else {
                            // From this point on, a failed check blocks only the download path;
                            // set_disable_for_upload leaves the Send button enabled.
                            ResultStatus = CheckStatusNTable(SalesNo, "OrderHeaderP");
                            if(!ResultStatus){
                                Log.e("BB","Have P "+ResultStatus+" Please Send DATA.");
                                txtWebservice.setText(getString(R.string.PleaseSendDATA));
                                set_disable_for_upload();
                            }else {
                                // ReqHeader is checked only among the send-level checks, so
                                // pending request rows still allow Send and block only the
                                // download.
                                ResultStatus = CheckStatusNTable(SalesNo, "ReqHeader");
                                if(!ResultStatus){
                                    Log.e("BB","Have Request Product "+ResultStatus+" Please Send DATA.");
                                    txtWebservice.setText(getString(R.string.PleaseSendDATA));
                                    set_disable_for_upload();
                                }else {

                                    ResultStatus = CheckStatusNTable(SalesNo, "PaymentHeaderP");
                                    if(!ResultStatus){
                                        Log.e("BB","Have P "+ResultStatus+" Please Send DATA.");
                                        txtWebservice.setText(getString(R.string.PleaseSendDATA));
                                        set_disable_for_upload();
                                    }else {
                                        ResultStatus = CheckStatusNTable(SalesNo, "RefundHeaderP");
                                        if(!ResultStatus){
                                            Log.e("BB","Have P "+ResultStatus+" Please Send DATA.");
                                            txtWebservice.setText(getString(R.string.PleaseSendDATA));
                                            set_disable_for_upload();
                                        }else {
                                            // This is the last check. Its message asks to confirm
                                            // the van stock count, but it is handled like the
                                            // other send-level checks and leaves Send usable.
                                            ResultStatus = CheckStatusNTable(SalesNo, "CountStkHeaderP");
                                            if(!ResultStatus){
                                                Log.e("BB","Have "+ResultStatus+" Please Send DATA.");
                                                txtWebservice.setText(getString(R.string.PleaseConfirmCountStockVanData));
                                                set_disable_for_upload();
                                            }
                                        }
                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

    }

    /**
     * Disables the download button and the credential fields, and moves focus to Send. Back is
     * left as it is. A later enable_button(true), which several task endings call, clears this
     * lock again.
     */
    private void set_disable_for_upload(){
        btnFirstTrip.setEnabled(false);
        txtUsername.setEnabled(false);
        txtPassword.setEnabled(false);
        // A Button is not focusable in touch mode by default, so requestFocus would have no effect
        // on a touch screen without this call.
        btnSendData.setFocusableInTouchMode(true);
        btnSendData.requestFocus();
    }

    /**
     * Locks every action except Back and moves focus there. checkSync uses it while records must
     * still be printed or confirmed before any sync.
     */
    private void set_disable_for_back(){
        btnFirstTrip.setEnabled(false);
        btnSendData.setEnabled(false);
        txtUsername.setEnabled(false);
        txtPassword.setEnabled(false);
        btnBack.setFocusableInTouchMode(true);
        btnBack.requestFocus();
    }

    /**
     * Toggles all five controls, including Back. Passing false while a task runs stops a second
     * chain from starting and stops the user from leaving mid-transfer.
     */
    private void enable_button(Boolean enabled){
        btnFirstTrip.setEnabled(enabled);
        btnSendData.setEnabled(enabled);
        txtUsername.setEnabled(enabled);
        txtPassword.setEnabled(enabled);
        btnBack.setEnabled(enabled);
    }

    private void bindWidgets() {

        tvSynchronize = (TextView) findViewById(R.id.textviewSynchronize);

        btnFirstTrip = (Button) findViewById(R.id.firsttrip);
        btnSendData = (Button) findViewById(R.id.senddata);
        btnBack = (Button) findViewById(R.id.mainmenufirsttrip_back);

        txtWebservice = (TextView) findViewById(R.id.textwebservice);
        txtUsername = (TextView) findViewById(R.id.UsernameSync);
        txtPassword = (TextView) findViewById(R.id.PassSync);
        txtCompany = (TextView) findViewById(R.id.textCompany);

        btnFromDate = (Button) findViewById(R.id.pickFromDate);
        btnToDate = (Button) findViewById(R.id.pickToDate);
        // The date range starts hidden. The username watcher shows it only for codes that begin
        // with "X".
        btnFromDate.setVisibility(View.GONE);
        btnToDate.setVisibility(View.GONE);

        // Day, month and year initialisation
        Calendar c = Calendar.getInstance();
        // The calendar is set back to its own year, month and day, which leaves it at now. Only
        // the formatted date is used afterwards, so the time of day does not matter.
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // Get current date
        c.set(mYear,mMonth,mDay);
        // Both buttons start at today's date, so the default range covers a single day. The
        // yyyy/MM/dd pattern matches what the pickers write later.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String SelectedDate = sdf.format(c.getTime());

        // Show current date to display.
        btnFromDate.setText(SelectedDate);
        btnToDate.setText(SelectedDate);

        txtCompany.setText(RBS.COMPANY);

        // The sync label is visible only when the trimmed sync URL ends with "OLD_Sync/". For
        // example, ".../OLD_Sync/ " shows it after trimming, while ".../OLD_Sync" without the
        // slash hides it.
        if(!RBS.URL_SYNCHRONIZE.trim().endsWith("OLD_Sync/")){
            tvSynchronize.setVisibility(View.GONE);
        }
    }

    private void setWidgetsEventListener() {
        // Download path: SalesmanTask, then FullDownloadTask, then DownloadFileTask through
        // startDownload, then MoveFile_Database. Each step starts the next one from its
        // onPostExecute.
        btnFirstTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Controls are disabled first so a second tap cannot start a parallel chain.
                    // SalesmanTask or FullDownloadTask re-enable them on failure, and
                    // DownloadFileTask re-enables them at the end.
                    enable_button(false);

                    // Get value from textbox.
                    SalesNo = txtUsername.getText().toString();
                    // Trimming keeps leading and trailing spaces out of the server calls and out
                    // of FullDownloadTask's "X" prefix test.
                    SalesNo = SalesNo.trim().toString();
                    Password = txtPassword.getText().toString();
                    Password = Password.trim().toString();

                    // When offline, no task is started, so the controls are re-enabled here
                    // directly.
                    if (isNetworkAvailable()) {
                        new SalesmanTask().execute("");
                    } else {
                        RBS.MessageBox(ActivityFirstTrip.this,"Network","Network is not available.!!!");
                        enable_button(true);
                    }

                    // Blocks the calling UI thread for one second after the task has been
                    // scheduled. Only an interruption reaches the catch, which re-enables the
                    // controls.
                    Thread.sleep(1000);
                }catch (InterruptedException e) {
                    e.printStackTrace();
                    enable_button(true);
                }
            }
        });

        btnSendData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    enable_button(false);
                    // Get value from textbox.
                    SalesNo = txtUsername.getText().toString();
                    SalesNo = SalesNo.trim().toString();
                    Password = txtPassword.getText().toString();
                    Password = Password.trim().toString();
                    // Sending needs the local database file. Without it, the status line asks for
                    // a first trip and nothing is sent.
                    File fileDB = new File("/sdcard/data/db" + File.separator + "smartsalesdb_v5.db");
                    if (fileDB.exists()) {
                        Log.d("BB", "Found Database File.");
                        Log.d("BB", "Upload");
                        cImage = null;
                        // The cursor goes into the cImage field because UploadImageTask iterates
                        // that field rather than receiving the cursor.
                        cImage = SQLiteDB.getPhotoName(SalesNo);
                        Total_Image = cImage.getCount();
                        Log.d("BB", "Total_Image : " + String.valueOf(Total_Image));

                        // With photos present, UploadImageTask runs first and starts
                        // UploadDataTask when it succeeds; otherwise UploadDataTask starts
                        // directly. Both get "upload" as their first argument, which makes
                        // UploadImageTask skip its own WS.Salesman_on_Server call.
                        if (Total_Image > 0) {
                            if (isNetworkAvailable()) {
                                new UploadImageTask(ActivityFirstTrip.this).execute("upload", SalesNo, Password);
                            } else {
                                RBS.MessageBox(ActivityFirstTrip.this, "Network", "Network is not available.!!!");
                            }
                        } else {
                            if (isNetworkAvailable()) {
                                new UploadDataTask(ActivityFirstTrip.this).execute("upload", SalesNo, Password);
                            } else {
                                RBS.MessageBox(ActivityFirstTrip.this, "Network", "Network is not available.!!!");
                            }
                        }

                    } else {
                        Log.d("BB", "Not Found Database File. Please Full Download.");
                        txtWebservice.setText(getString(R.string.NotfileDBpleaseFirstTrip));
                    }
                }catch(Exception ex){
                    enable_button(true);
                }finally {
                    // execute only schedules the task, so this finally block runs at once and the
                    // controls are enabled again while the upload is still running. It also covers
                    // the offline and missing-file paths.
                    enable_button(true);
                }
            }
        });

        // Calls DisplaySetting.BackMenu, opens ActivitySmartVan and finishes this screen, so it is
        // not left on the back stack. onKeyDown consumes the hardware back key, so this button is
        // the way out.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    DisplaySetting.BackMenu(ActivityFirstTrip.this);
                    Intent myIntent = new Intent(ActivityFirstTrip.this, ActivitySmartVan.class);
                    startActivityForResult(myIntent, 0);
                    finish();
                }
                catch (Exception e)
                {
                    Function.Msg(ActivityFirstTrip.this,"ERROR","ERROR IN CODE (btnBack)(ActivityFirstTrip): "+e.toString());
                    Log.e("ERROR","btnBack(ActivityFirstTrip): "+e.toString());
                    e.printStackTrace();
                }
            }
        });

        txtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("BB", "txtUsername.afterTextChanged"+s.toString());
                // The test is case-sensitive and checks only the first character. "X12" shows the
                // date pickers, while "x12" hides them. FullDownloadTask uses the same prefix to
                // send IsSupervisor "yes".
                if(txtUsername.getText().toString().startsWith("X")){
                    btnFromDate.setVisibility(View.VISIBLE);
                    btnToDate.setVisibility(View.VISIBLE);
                }else{
                    btnFromDate.setVisibility(View.GONE);
                    btnToDate.setVisibility(View.GONE);
                }
            }
        });

        btnFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Day, month and year initialisation
                Calendar c = Calendar.getInstance();
                // The picker always opens on today's date, not on the date shown on the button, so
                // reopening it does not start from the previous choice.
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                datePickerDialog = new DatePickerDialog(ActivityFirstTrip.this,new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        // monthOfYear is zero-based like Calendar.MONTH, so it goes straight into
                        // set. Month index 2 with day 5 formats as ".../03/05" after the year.
                        c.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                        String SelectedDate = sdf.format(c.getTime());
                        // show selected date on the button
                        btnFromDate.setText(SelectedDate);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Mirrors the from-date picker for the end of the range. Nothing compares the two dates;
        // both strings are sent exactly as shown on the buttons.
        btnToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Day, month and year initialisation
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                datePickerDialog = new DatePickerDialog(ActivityFirstTrip.this,new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        c.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                        String SelectedDate = sdf.format(c.getTime());
                        // show selected date on the button
                        btnToDate.setText(SelectedDate);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


    }

    /**
     * Posts SalesNo, a fixed LastTime string and the password under the form key TableName to
     * salesman.php. It returns true only when the first reply line starts with "true". The reply,
     * or an error label, is left in Responsefromserver. It does network I/O on the calling thread,
     * which Android forbids on the main thread.
     */
    public boolean checkSalesNoNotPassonServer(String SalesNo,String Password) {
        final HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 1000);
        HttpConnectionParams.setSoTimeout(httpParams, 1000);
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(RBS.URL_SYNCHRONIZE+"salesman.php");
        try {
            Log.i(getClass().getSimpleName(), "send(parameter) task - start.(checkSalesNoonServer)"+SalesNo);
            // add data field

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("SalesNo", SalesNo));
            nameValuePairs.add(new BasicNameValuePair("LastTime", "10:02"));
            nameValuePairs.add(new BasicNameValuePair("TableName", Password));

            // Without a charset argument, the form uses the entity's default encoding.
            // CheckTableSendData, by contrast, passes "UTF-8".
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);
            Log.i(getClass().getSimpleName(), "send(parameter)  task - end.");

            final int lenghtOfFile2 = (int) response.getEntity().getContentLength();
            Log.e(getClass().getSimpleName(), "LENGHT: " + lenghtOfFile2);
            InputStream result = response.getEntity().getContent();
            BufferedReader reader =new BufferedReader(new InputStreamReader(result, "UTF-8"));
            // Only the first line is read. An empty body gives null, the following toString
            // throws, and the Throwable catch returns false with its own label.
            Responsefromserver = reader.readLine();
            Log.e(getClass().getSimpleName(), "Response(checkSalesNoonServer): " + Responsefromserver.toString());
            // startsWith means a reply such as "true::ok" also counts as success.
            if (Responsefromserver.startsWith("true")){
                return true;
            }else{
                return false;
            }
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
            Responsefromserver = "ClientProtocolException checkLastTime() checkSalesNoonServer.";
            Log.e(getClass().getSimpleName(), "ClientProtocolException(checkSalesNoonServer) "+e.getMessage());
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            Responsefromserver = "IOException checkLastTime().";
            Log.e(getClass().getSimpleName(), "IOException(checkSalesNoonServer) "+e.getMessage());
            return false;
        } catch (Throwable t) {
            t.printStackTrace();
            Responsefromserver = "Throwable checkLastTime().";
            Log.e(getClass().getSimpleName(), "Throwable(checkSalesNoonServer) "+t.getMessage());
            return false;
        }
    }

    /**
     * Posts SalesNo, IsSupervisor, FromDate and ToDate to fulldownload.php and reads two reply
     * lines. It returns true once both lines are read, whatever they contain. FullDownloadTask
     * calls WS.Create_SQLite_on_Server, not this method.
     */
    public boolean Create_SQLite_On_Server(String SalesNo,String is_supervisor,String fromdate,String todate) {
        final HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 1000);
        HttpConnectionParams.setSoTimeout(httpParams, 1000);
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(RBS.URL_SYNCHRONIZE+"fulldownload.php");
        try {
            Log.i(getClass().getSimpleName(), "send(parameter) task - start.");
            // add data field

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
            nameValuePairs.add(new BasicNameValuePair("SalesNo", SalesNo));
            nameValuePairs.add(new BasicNameValuePair("IsSupervisor", is_supervisor));
            nameValuePairs.add(new BasicNameValuePair("FromDate", fromdate));
            nameValuePairs.add(new BasicNameValuePair("ToDate", todate));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);
            Log.i(getClass().getSimpleName(), "send(parameter)  task - end.");

            final int lenghtOfFile2 = (int) response.getEntity().getContentLength();
            Log.e(getClass().getSimpleName(), "LENGHT: " + lenghtOfFile2);
            InputStream result = response.getEntity().getContent();
            BufferedReader reader =new BufferedReader(new InputStreamReader(result, "UTF-8"));
            // The first line is only logged, and the second is kept in Responsefromserver. A
            // one-line reply leaves the second read null, so toString throws and the method
            // returns false.
            String sResponse = reader.readLine();
            Log.e(getClass().getSimpleName(), "Response1: " + sResponse.toString());
            Responsefromserver = reader.readLine();
            Log.e(getClass().getSimpleName(), "Response: " + Responsefromserver.toString());
            return true;
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
            Responsefromserver = "ClientProtocolException checkLastTime().";
            Log.e(getClass().getSimpleName(), "ClientProtocolException " + e.getMessage());
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            Responsefromserver = "IOException checkLastTime().";
            Log.e(getClass().getSimpleName(), "IOException " + e.getMessage());
            return false;
        } catch (Throwable t) {
            t.printStackTrace();
            Responsefromserver = "Throwable checkLastTime().";
            Log.e(getClass().getSimpleName(), "Throwable " + t.getMessage());
            return false;
        }
    }

    /**
     * Builds the download URL from the sync base, the salesman code and a fixed file name. For
     * example, code "S01" gives URL_SYNCHRONIZE + "log/S01/download/smartsalesdb_v5.db". The code
     * is inserted without URL encoding.
     */
    private void startDownload(String _SalesNo) {
        new DownloadFileTask(this).execute(RBS.URL_SYNCHRONIZE + "log/" + _SalesNo + "/download/smartsalesdb_v5.db");
    }

    /**
     * Creates the managed dialogs for ids 0, 1 and 2, which equal the DIALOG_* constants. Each is
     * a horizontal, non-cancelable bar that differs only in its message. Each is stored in
     * mProgressDialog so that DownloadFileAsync_'s progress updates reach it. Any other id returns
     * null.
     */
    @Override
    protected Dialog onCreateDialog(final int id) {
        switch (id)
        {
            case 0:
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage(getString(R.string.Downloadingfile));
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                return mProgressDialog;
            case 1:
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage(getString(R.string.Uploadingfile));
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                return mProgressDialog;
            case 2:
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage(getString(R.string.InsertData));
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                return mProgressDialog;
            default:
                return null;
        }
    }

    /**
     * Downloader that uses the managed dialog from showDialog. It publishes pairs of percent text
     * and message through onProgressUpdate. It writes to the same temp database path as
     * DownloadFileTask, but it does not move the file itself.
     */
    class DownloadFileAsync_ extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(DIALOG_DOWNLOAD_PROGRESS);
        }

        @Override
        protected String doInBackground(String... aurl) {
            int count;
            HttpURLConnection c = null;

            try {
                Log.d("BB","Download URL : "+aurl[0]);
                URL url = new URL(aurl[0]);
                c = (HttpURLConnection)url.openConnection();
                c.connect();
                // A non-200 status is returned as the result text, and nothing is written to the
                // temp file. The connection is still closed in finally.
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return ("Server returned HTTP " + c.getResponseCode()
                            + " " + c.getResponseMessage());
                }
                int fileLength = c.getContentLength();
                Log.e("BB","File Length : "+fileLength);
                InputStream is = c.getInputStream();
                OutputStream os = new FileOutputStream("/sdcard/data/db/temp" + File.separator + "smartsalesdb_v5.db");
                long total = 0;
                byte data[] = new byte[1024];
                while ((count = is.read(data)) != -1) {
                    total += count;
                    // Progress is published only when the length is known. The percent uses long
                    // arithmetic: 256000 of 1024000 bytes gives 25.
                    if (fileLength > 0) {
                        String progress = String.valueOf((int) (total * 100 / fileLength));
                        String mes = getString(R.string.Downloading);
                        publishProgress(progress,mes);
                    }

                    os.write(data, 0, count);
                }

                Log.d("BB", "File = " + total+" : "+fileLength);
                Log.e("BB", "Progress Finish : " + (int) (total * 100) / fileLength);

                os.flush();
                os.close();
                is.close();

                Log.d("BB","DOWNLOAD FILE SUCCESS.");
                // Responsefromserver also receives the success text, alongside the returned value.
                Responsefromserver = getString(R.string.DownloadSuccess);

                return "" + getString(R.string.DownloadSuccess);
                }catch (ClientProtocolException e) {
                    e.printStackTrace();
                    Responsefromserver = "(DownloadFileAsync) ClientProtocolException Faild.";
                    return "(DownloadFileAsync) ClientProtocolException Faild.";
                } catch (Exception e) {
                    Log.e("Exception",""+e.getMessage());
                    Responsefromserver = "(DownloadFileAsync) Exception Faild.";
                    return "(DownloadFileAsync) Exception Faild.";
                }
                finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }
                }

        @Override
        protected void onProgressUpdate(String... values) {
            // values[0] is the percent as text, parsed back to an int for the bar. values[1]
            // replaces the dialog message.
            mProgressDialog.setProgress(Integer.parseInt(values[0]));
            mProgressDialog.setMessage(values[1]);
        }

            @Override
            protected void onPostExecute(String result) {
            // Dismisses with the same id that onPreExecute passed to showDialog, so the same
            // managed dialog closes.
            dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
                enable_button(true);
            txtWebservice.setText(result);
                btnSendData.setFocusableInTouchMode(false);
                btnBack.requestFocus();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            }

            @Override
            protected void onCancelled() {
            dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
            }
        }

    /**
     * Streams the file at the given URL into the temp database path in 4096-byte chunks, with a
     * percent progress bar and a partial wake lock. onPostExecute moves the file into the live
     * path only when the byte count matches the announced length.
     */
    private class DownloadFileTask extends AsyncTask<String, Integer, String> {
        private Context context;
        private PowerManager.WakeLock mWakeLock;

        public DownloadFileTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                Log.d("BB","sUrl[0] : "+sUrl[0]);
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                int responseCode = connection.getResponseCode();
                Log.d("BB","Response Code : "+responseCode);

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                // A reported length of -1 means the server sent no Content-Length. Progress then
                // stays at zero, and the completeness check below fails.
                Log.d("BB","fileLength : "+fileLength);
                // download the file
                input = connection.getInputStream();
                // Load_FirstTrip creates only /sdcard/data and /sdcard/data/db. If the temp folder
                // is absent, this constructor throws, and the exception text becomes the task
                // result.
                output = new FileOutputStream("/sdcard/data/db/temp" + File.separator + "smartsalesdb_v5.db");

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
                Log.d("BB","File = " + total+" : "+fileLength);
                output.flush();
                output.close();
                input.close();
                // The download counts as complete only when the bytes read equal Content-Length.
                // For example, 2048000 announced and 2048000 read gives "Download Completed.". An
                // unknown length (-1) never matches, so the file is not moved.
                if(fileLength == total){
                    return "Download Completed.";
                }else{
                    return "Download Not Completed.";
                }


            } catch (Exception e) {
                Log.e("BB","ERROR : "+e.getMessage());
                // The exception text becomes the result. It never equals the success string, so
                // onPostExecute shows the failure message box.
                return e.toString();
            } finally {
                try {
                    if (connection != null)
                        connection.disconnect();
                }
                catch (Exception ignored) {

                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The partial wake lock keeps the CPU running during the transfer. onPostExecute
            // releases it.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,getClass().getName());
            mWakeLock.acquire();
            // Replaces the activity-wide mProgressDialog, which is the dialog onProgressUpdate and
            // onPostExecute work on.
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setTitle("Full Download.");
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            mWakeLock.release();
            mProgressDialog.dismiss();
            Log.d("BB","DownloadFileTask.onPostExecute : "+result);
            enable_button(true);
            txtWebservice.setText(result);
            btnSendData.setFocusableInTouchMode(false);
            btnBack.requestFocus();
            try {
                // The result must equal the success literal returned by doInBackground exactly, so
                // changing one of the two strings needs the other changed as well.
                if(result.equals("Download Completed.")){
                    // Moves the fully downloaded file from the temp folder into the live database
                    // path. Any exception in this block is discarded.
                    MoveFile_Database();
                }else{
                    RBS.MessageBox(ActivityFirstTrip.this,"Download File.","Download file not success.\nPlease full download data again.!!!");
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * Checks each argument with WS.Register_Verify_on_RBS_Server, or marks it as "server not
     * found" when it is empty. Only the last argument's outcome survives the loop. The result
     * carries a "true::", "false::" or "error::" prefix, which onPostExecute reads.
     */
    private class RegisterVerifyTask extends AsyncTask<String, Integer, String> {
        private Context context;
        private PowerManager.WakeLock mWakeLock;
        /**
         * Own dialog field, which hides the activity's mProgressDialog inside this task so the
         * shared slot is left alone.
         */
        private ProgressDialog mProgressDialog;

        public RegisterVerifyTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            String strResult="";
            try{
            // Get Android profile.
            Register.get_android_profile(context);
            // Register.get_android_profile runs before the loop, and Register.Company takes the
            // company name from RBS.COMPANY.
            Register.Company = RBS.COMPANY;
            for (int i = 0; i < sUrl.length; i++) {
                Log.d("BB","sUrl[i] : "+sUrl[i]);
                // An empty argument is not sent anywhere; it gives "false:: Server not found."
                // directly.
                if(sUrl[i].equals("")){//Server
                    strResult = "false:: Server not found.";
                }else{//Register

                        // Verify the registration on the server.
                        Result = WS.Register_Verify_on_RBS_Server(sUrl[i]);
                        if (Result) {
                            Log.d("BB","RBS.REGISTER_STATUS : "+RBS.REGISTER_STATUS);
                            Log.d("BB","RBS.URL_SYNCHRONIZE : "+RBS.URL_SYNCHRONIZE);
                            strResult = "true::";
                        } else {
                            strResult = "false:: Register not found.";
                        }


                }
            }
        } catch (Exception e) {
                // An exception gives the "error::" prefix, which makes onPostExecute skip the
                // property update.
                strResult = "error:: "+e.toString();
            }
            return strResult;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setTitle("Smart Sales");
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("BB","result : "+result);
            // "true" and "false" results both update the stored sync URL through RBS, while an
            // "error::" result does not. Load_FirstTrip then refreshes the screen, and the finally
            // block releases the wake lock and closes the dialog even if that refresh throws.
            if(result.startsWith("true") || result.startsWith("false")){//Server and RegisterFile
                RBS.Update_PropertyFile_URL_SYNCHRONIZE();
            }
            try {
                Load_FirstTrip();
            } finally {
                mWakeLock.release();
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Sends the code, the supervisor flag and the date range through WS.Create_SQLite_on_Server.
     * On success it hands off to startDownload; on failure it shows the InvalidDBData text and
     * re-enables the controls.
     */
    private class FullDownloadTask extends AsyncTask<String, Integer, String> {
        private Context context;
        private PowerManager.WakeLock mWakeLock;
        private String mResult;

        public FullDownloadTask(Context context) {
            this.context = context;
            this.mResult = "";
        }

        @Override
        protected String doInBackground(String... strings) {
            // Re-reads and trims the code from the text box, which overwrites the SalesNo set by
            // the button handler.
            SalesNo = txtUsername.getText().toString().trim();
            String fromdate = "";
            String todate = "";
            String is_supervisor = "";
            // A code such as "X12" sends IsSupervisor "yes"; any other prefix sends "no".
            if(SalesNo.startsWith("X")){
                is_supervisor = "yes";
            }else{
                is_supervisor = "no";
            }
            // The button labels are sent even when the pickers are hidden. In that case they hold
            // today's date from bindWidgets, or the last date picked.
            fromdate = btnFromDate.getText().toString();
            todate = btnToDate.getText().toString();


            try {
                // Adds one second before the server call and five seconds after it, so every full
                // download waits at least six seconds here.
                Thread.sleep(1000);

                Log.d("BB","start Create_SQLite_On_Server");
                Result = WS.Create_SQLite_on_Server(SalesNo,is_supervisor,fromdate,todate);
                Thread.sleep(5000);
                Log.d("BB","Create_SQLite_On_Server : "+String.valueOf(Result));
                // Encodes the boolean as "true::" or "false::" because onPostExecute tests the
                // text prefix.
                this.mResult = Result ? "true::" : "false::";

            } catch (Exception e) {//Create SQLite in server fail.
                this.mResult = "false::";
                Log.e("BB","FullDownloadTask : "+e.getMessage());
                e.printStackTrace();
            }

            return mResult;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,getClass().getName());
            mWakeLock.acquire();
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setTitle("Full Download.");
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // The lock and this dialog are released before startDownload, because DownloadFileTask
            // creates its own wake lock and dialog.
            mWakeLock.release();
            mProgressDialog.dismiss();
            try {
                if (result.startsWith("true")) {
                        // Controls stay disabled on success; DownloadFileTask's onPostExecute
                        // re-enables them.
                        startDownload(SalesNo);
                        return;

                } else {
                    Responsefromserver = getString(R.string.InvalidDBData);
                    txtWebservice.setText(Responsefromserver + " ");
                    enable_button(true);
                }
            } catch (Exception ex) {
                enable_button(true);
            }
        }
    }

    private void startSync(String _SalesNo) {
    }


    /**
     * Walks the cImage rows and uploads each photo file that exists through
     * WS.SendImage_to_Server_BB, pausing one second after each success. The first failed upload
     * stops the loop with a "false:" result. On success the result is the salesman code passed in,
     * and onPostExecute then starts UploadDataTask.
     */
    private class UploadImageTask extends AsyncTask<String, Integer, String> {
        private Context context;
        private PowerManager.WakeLock mWakeLock;
        private File mediaStorageDir;

        public UploadImageTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            // The salesman code (sUrl[1]) is the default result. It survives unchanged when every
            // step succeeds, and it does not start with "false:".
            String strResult = sUrl[1];
            try{
                // Only the "fulldownload" mode calls WS.Salesman_on_Server with the code and
                // password (sUrl[2]). The send button passes "upload", which skips that call.
                if(sUrl[0].equals("fulldownload")){
                        Result = WS.Salesman_on_Server(sUrl[1], sUrl[2]);
                }else{//UploadImageTask
                    Result = true;
                }

                if(Result){//Salesman
                    int count = 0;
                    String ImageName="";
                    String ImagePath="";
                    File f;
                    // An empty cursor skips the loop, and the task still ends in success.
                    if (cImage.moveToFirst()) {// Found images.
                        do {

                            ImageName = cImage.getString(cImage.getColumnIndex("PhotoName"));
                            // The path comes from the PhotoName column under /sdcard/data/images.
                            // Files that are missing are skipped without error and are not
                            // counted.
                            ImagePath = "/sdcard/data/images" + File.separator + ImageName;
                            Log.d("BB","ImagePath : "+ImagePath);
                            f = new File(ImagePath);

                            if (f.exists()) {// Image file exists.
                                // Upload image
                                Result = WS.SendImage_to_Server_BB(sUrl[1],ImageName,ImagePath);
                                if(Result){// Upload image success.
                                    count++;
                                    Log.d("BB","count file upload : "+count);
                                    // The progress value is the number of files uploaded so far,
                                    // for example 3 after the third success, shown on the dialog's
                                    // scale, whose maximum is not set here.
                                    publishProgress(count);
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }else{// Upload image error.
                                    return "false: Upload image error.";
                                }
                            }

                        }while ((cImage.moveToNext()));
                    }
                }else{//Salesman
                    strResult = "false: Salesman error.";
                }
            } catch (Exception e) {
                strResult = "false: "+e.getMessage();
            }
            return strResult;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,getClass().getName());
            mWakeLock.acquire();
            // Show progress
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setTitle("Upload image on server");
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            mWakeLock.release();
            mProgressDialog.dismiss();
            Log.d("BB","result : "+result);
            // Every "false:" result shows the same busy message whatever the cause; the detailed
            // reason appears only in the log.
            if (result.startsWith("false:")) {
                    RBS.MessageBox(context,"Information"," The server is busy. Please try again later in about 3 minutes. ");
            }else{

                if(isNetworkAvailable()){
                    // Starts the data upload with the activity's SalesNo and Password fields
                    // rather than this task's arguments.
                    new UploadDataTask(ActivityFirstTrip.this).execute("upload",SalesNo,Password);
                }else{
                    RBS.MessageBox(ActivityFirstTrip.this,"Network","Network is not available.!!!");
                }

            }
        }
    }

    /**
     * Sends every table named in WS.Table_Upload_All through WS.SendData_to_Server, stopping at
     * the first failure. It then sets sync status "2" on each table, calls
     * WS.UpdateData_on_Server, sets status "1" and makes the final WS.ODOOData_on_Server call.
     * Progress text names each stage. A result without the "false:" or "server:" prefix leads
     * onPostExecute to start a new full download.
     */
    private class UploadDataTask extends AsyncTask<String, String, String> {
        private Context context;
        private PowerManager.WakeLock mWakeLock;

        public UploadDataTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            String strResult = sUrl[1];
            try{
                    // Result is forced to true, so the "Salesman error" branch below cannot run.
                    Result = true;
                if(Result){//Salesman
                    publishProgress("Sending data to server.");
                    for (int i=0;i<WS.Table_Upload_All.length;i++){
                        Log.d("BB","Send Data from Android start : "+WS.Table_Upload_All[i]);
                        // Sends one table per call, with a one-second pause after each success. A
                        // failure breaks out of the loop, which leaves later tables unsent and
                        // skips the status updates.
                        Result = WS.SendData_to_Server(sUrl[1],WS.Table_Upload_All[i]);
                        if(Result){
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }else{//Send data to server error.
                            strResult = "false: Send data to server error.";
                            break;
                        }
                    }
                    // The status updates are ordered: "2" is written before the server update call
                    // and "1" only after it succeeds. If the server call fails, the tables are
                    // left at "2".
                    if(Result){
                        // Mark uploaded tables with sync status 2.
                        for (int i=0;i<WS.Table_Upload_All.length;i++){
                            Result = WS.Update_SyncStatus(context,WS.Table_Upload_All[i],"2");
                        }
                        publishProgress("Update data on server.");

                        // Update data on server.
                        Result = WS.UpdateData_on_Server(sUrl[1]);
                        if(Result){
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            // Mark uploaded tables with sync status 1.
                            for (int i=0;i<WS.Table_Upload_All.length;i++){
                                Result = WS.Update_SyncStatus(context,WS.Table_Upload_All[i],"1");
                            }

                            publishProgress("Upload data on ODOO.");

                            // Upload data to ODOO.
                            Result = WS.ODOOData_on_Server(sUrl[1]);
                            if(Result){
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }else{
                                // Reached only when the final WS call fails, after the status "1"
                                // marks have already been written.
                                strResult = "false: Update data to server error.";
                            }

                        }else{
                            strResult = "false: Update data to temp server error.";
                        }


                    }
                }else{//Salesman
                    strResult = "false: Salesman error.";
                }
            } catch (Exception e) {
                // Any exception becomes "false: " plus its text, which onPostExecute shows with
                // the prefix removed.
                strResult = "false: "+e.toString();
            }
            return strResult;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,getClass().getName());
            mWakeLock.acquire();
            // Show progress
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setTitle("Upload data on server.");
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // The first stage message switches the spinner to determinate, and the dialog title
            // becomes the stage text.
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setTitle(progress[0]);
            mProgressDialog.setMessage("Please wait...");
        }

        @Override
        protected void onPostExecute(String result) {
            mWakeLock.release();
            mProgressDialog.dismiss();
            Log.d("BB","result : "+result);
            // Strips the prefix for display. For example, "false: Send data to server error." is
            // shown as " Send data to server error.".
            if (result.startsWith("false:")) {
                RBS.MessageBox(context,"Information",result.replace("false:","").toString());
            }else{
                if (result.startsWith("server:")) {
                    RBS.MessageBox(context, "Information", result.replace("server:", "").toString());
                }else {


                        // After a successful upload, the local database is fetched again through
                        // the full-download chain.
                        new FullDownloadTask(ActivityFirstTrip.this).execute("");

                }
            }
            // Runs right after FullDownloadTask is scheduled, so the controls are enabled again
            // while that task runs.
            enable_button(true);
        }
    }

    /**
     * Runs WS.Salesman_on_Server with the shared SalesNo and Password and returns WS.Result_Data
     * in both outcomes. onPostExecute decides by the text prefix, not by the boolean.
     */
    private class SalesmanTask extends AsyncTask<String, String, String> {
        /**
         * Hides the activity's Result field inside this task.
         */
        boolean Result = false;
        String ResultData = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            Result = WS.Salesman_on_Server(SalesNo,Password);

            // Both branches assign the same value, so the boolean only matters through whatever
            // text WS.Result_Data holds.
            if(Result){
                ResultData = WS.Result_Data;
            }else{
                ResultData = WS.Result_Data;
            }

            return ResultData;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String ResultData) {
            // The whole reply, prefix included, is shown in the status line. Any reply starting
            // with "true" starts FullDownloadTask; anything else re-enables the controls.
            txtWebservice.setText(ResultData);
            if(ResultData.startsWith("true")){//Allow Full Download
                new FullDownloadTask(ActivityFirstTrip.this).execute("");
            }else{
                enable_button(true);
            }
        }

        @Override
        protected void onCancelled() {

        }
    }

    /**
     * Turns every row of the cursor from callquery into one JSON object and wraps them as
     * {"table":[...]}. It posts SalesNo, the JSON and TableName as a UTF-8 form to senddata.php.
     * It returns true once a reply line has been read.
     */
    public boolean CheckTableSendData(String SalesNo,String TableName) {
        try{
            Log.v("CheckTableSendData "+TableName+" ",TableName);
            JSONObject obj;
            try {
                obj = new JSONObject();
                JSONObject dataObj;
                Cursor mCur = null;
                JSONArray arr = new JSONArray();
                Log.v("BB","CheckTableSendData callqueryFunction "+TableName);
                mCur = callquery(SalesNo,TableName);
                Log.v("mCur.getCount()",""+mCur.getCount());
                Log.v("mCur.getColumnCount()",""+mCur.getColumnCount());
                // An empty cursor still posts an empty "table" array.
                if(mCur.getCount() > 0) {
                    mCur.moveToFirst();
                    // looping through all rows and adding to the array
                    while (!mCur.isAfterLast()) {
                        dataObj = new JSONObject();
                        for (int i = 0; i < mCur.getColumnNames().length; i++) {
                            if(mCur.getColumnName(i).toString().equals("PhotoImage")){//BLOB
                                mCur.getBlob(i);
                                Log.v("getBlob("+i+")",""+mCur.getBlob(i));
                                mCur.getBlob(i);
                                dataObj.put(mCur.getColumnName(i), mCur.getBlob(i));
                            }else if(mCur.getColumnName(i).toString().equals("Price")){
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("Amount")){
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("NetAmount")){
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("VatAmount")){
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("Cost")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("Balance")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("PayTotal")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("TransferAmt")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("TotalOnhandAmt")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("TotalCountAmt")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("TotalDiffAmt")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("DiffAmt")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("TotalBeforeDisc")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("CustDisc")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("ShopTypeDisc")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("DiscPer")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("DiscPerAmt")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("DiscBaht")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("TotalAfterDisc")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("NetTotal")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("SumNetTotal")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("TransferTotal")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("VatTotal")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("NetAmt")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else if(mCur.getColumnName(i).toString().equals("TransferAmt")){
                                Log.v("mCur.getString("+i+")",""+mCur.getDouble(i));
                                dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                            }else{
                                // The type codes follow the Cursor FIELD_TYPE constants: 0 null, 1
                                // integer, 2 float, 3 string, 4 blob. A null column gives
                                // getString null, and JSONObject.put with a null value removes the
                                // key, so that column is missing from the row object.
                                switch ( mCur.getType(i)){
                                    case 0:
                                        dataObj.put(mCur.getColumnName(i),mCur.getString(i));
                                        break;
                                    case 1:
                                        dataObj.put(mCur.getColumnName(i), mCur.getInt(i));
                                        break;
                                    case 2:
                                        dataObj.put(mCur.getColumnName(i), mCur.getDouble(i));
                                        break;
                                    case 3:
                                        dataObj.put(mCur.getColumnName(i), mCur.getString(i));
                                        break;
                                    case 4:
                                        dataObj.put(mCur.getColumnName(i), mCur.getBlob(i));
                                        break;
                                    default:
                                        dataObj.put(mCur.getColumnName(i), mCur.getString(i));
                                }
                            }
                        }
                        // One JSON object is added per row, and the cursor moves only after the
                        // row is stored.
                        arr.put(dataObj);

                        mCur.moveToNext();
                    }
                }
                mCur.close();
                obj.put("table", arr);
                Log.v("JSON ",""+obj);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.v("JSONException","CheckTableSendData "+e.getMessage());
                return false;
            }

            final HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 1000);
            HttpConnectionParams.setSoTimeout(httpParams, 1000);
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(RBS.URL_SYNCHRONIZE+"senddata.php");
            try {
                Log.i(getClass().getSimpleName(), "(CheckTableSendData "+TableName+")send(parameter) task - start.");
                Log.i(getClass().getSimpleName(), "(CheckTableSendData JSONOBJECT "+obj.toString());
                // add data field

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("SalesNo", SalesNo));
                nameValuePairs.add(new BasicNameValuePair("json", obj.toString()));
                nameValuePairs.add(new BasicNameValuePair("TableName", TableName));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

                HttpResponse response = httpclient.execute(httppost);
                Log.i(getClass().getSimpleName(), "(CheckTableSendData "+TableName+")send(parameter)  task - end.");

                final int lenghtOfFile2 = (int) response.getEntity().getContentLength();
                Log.e(getClass().getSimpleName(), "(CheckTableSendData "+TableName+")LENGHT: " + lenghtOfFile2);
                InputStream result = response.getEntity().getContent();
                BufferedReader reader =new BufferedReader(new InputStreamReader(result, "UTF-8"));
                Responsefromserver = reader.readLine();
                Log.e(getClass().getSimpleName(), "Response: " + Responsefromserver.toString());

                // Returns true for any reply line; the reply text is only logged and stored in
                // Responsefromserver.
                return true;
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
            Responsefromserver = "ClientProtocolException CheckTableSendData().";
            Log.e(getClass().getSimpleName(), "ClientProtocolException " + e.getMessage());
            return false;
        } catch (Throwable t) {
            t.printStackTrace();
            Responsefromserver = "Throwable CheckTableSendData().";
            Log.e(getClass().getSimpleName(), "Throwable " + t.getMessage());
            return false;
        }
        }catch (Exception aE) {
            aE.printStackTrace();
            Log.e("Error","ERROR:"+aE.getClass().getName()+" CheckTableSendData : "+aE.getMessage());
            Responsefromserver = "Exception CheckTableSendData.";
            return false;
        }
    }
    /**
     * Maps a table name to its SQLiteDB send-data query. Matching is exact and case-sensitive, for
     * example "transac_detail_discount" but "Transac_Header". "Activity" and any name not listed
     * return null.
     */
    public Cursor callquery(String SalesNo,String Tablename){
        Cursor c = null;
        if(Tablename.equals("Activity")){
            // Activity has no query; returns null.
        }else if (Tablename.equals("transac_detail_discount")) {
            c = SQLiteDB.queryTransac_detail_discountForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("BroadCast")) {
            c = SQLiteDB.queryBroadCastForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("CustOneTime")) {
            c = SQLiteDB.queryCustOneTimeForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("CustomerIssue")) {
            c = SQLiteDB.queryCustomerIssueForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("CustomerPhoto")) {
            c = SQLiteDB.queryCustomerPhotoForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("CustomerGPS")) {
            c = SQLiteDB.queryCustomerGPSForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("CountStkDetail")) {
            c = SQLiteDB.queryCountStkDetailForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("CountStkHeader")) {
            c = SQLiteDB.queryCountStkHeaderForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("CustStockDetail")) {
            c = SQLiteDB.queryCustStockDetailForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("CustStockHeader")) {
            c = SQLiteDB.queryCustStockHeaderForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("OrderDetail")) {
            c = SQLiteDB.queryOrderDetailForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("OrderHeader")) {
            c = SQLiteDB.queryOrderHeaderForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("Outstanding")) {
            c = SQLiteDB.queryOutstandingForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("PaymentDetail")) {
            c = SQLiteDB.queryPaymentDetailForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("PaymentHeader")) {
            c = SQLiteDB.queryPaymentHeaderForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("RefundDetail")) {
            c = SQLiteDB.queryRefundDetailForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("RefundHeader")) {
            c = SQLiteDB.queryRefundHeaderForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("ReqDetail")) {
            c = SQLiteDB.queryReqDetailForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("ReqHeader")) {
            c = SQLiteDB.queryReqHeaderForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("Sales")) {
              c = SQLiteDB.querySalesForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("SalesPlan")) {
            c = SQLiteDB.querySalesPlanForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("StockOnVan")) {
            c = SQLiteDB.queryStockOnVanForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("SurveyTransac")) {
              c = SQLiteDB.querySurveyTransacForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("SurveyTransDetail")) {
            c = SQLiteDB.querySurveyTransDetailForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("SurveyTransHeader")) {
            c = SQLiteDB.querySurveyTransHeaderForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("Transac_Header")) {
            c = SQLiteDB.queryTransHeaderForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("TransMoneyHeader")) {
            c = SQLiteDB.queryTransMoneyHeaderForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("TransMoneyDetail")) {
            c = SQLiteDB.queryTransMoneyDetailForSendData(SalesNo, Tablename);
        } else if (Tablename.equals("WorkingTime")) {
            c = SQLiteDB.queryWorkingTimeForSendData(SalesNo, Tablename);
        }

        return c;
    }
    /**
     * Posts SalesNo and Last_modified to updatedata.php. Unlike the startsWith checks elsewhere,
     * it succeeds only when the first reply line equals "true" exactly, so "true::" or "true "
     * return false.
     */
    public boolean CheckUpdateSendData(String SalesNo,String Last_modified) {
        try{
            Log.v("CheckUpdateSendData "+SalesNo+" ",Last_modified);
            final HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 1000);
            HttpConnectionParams.setSoTimeout(httpParams, 1000);
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(RBS.URL_SYNCHRONIZE+"updatedata.php");
            try {
                Log.i(getClass().getSimpleName(), "(CheckUpdateSendData "+SalesNo+")send(parameter) task - start.");
                // add data field

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("SalesNo", SalesNo));
                nameValuePairs.add(new BasicNameValuePair("Last_modified", Last_modified));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

                HttpResponse response = httpclient.execute(httppost);
                Log.i(getClass().getSimpleName(), "(CheckUpdateSendData "+SalesNo+")send(parameter)  task - end.");

                final int lenghtOfFile2 = (int) response.getEntity().getContentLength();
                Log.e(getClass().getSimpleName(), "(CheckUpdateSendData "+SalesNo+")LENGHT: " + lenghtOfFile2);
                InputStream result = response.getEntity().getContent();
                BufferedReader reader =new BufferedReader(new InputStreamReader(result, "UTF-8"));
                Responsefromserver = reader.readLine();
                Log.e(getClass().getSimpleName(), "Response: " + Responsefromserver.toString());
                if (Responsefromserver.equals("true")){
                    return true;
                }else{

                    return false;
                }
            }
            catch (ClientProtocolException e) {
                e.printStackTrace();
                Responsefromserver = "ClientProtocolException CheckUpdateSendData().";
                Log.e(getClass().getSimpleName(), "ClientProtocolException " + e.getMessage());

                return false;
            } catch (Throwable t) {
                t.printStackTrace();
                Responsefromserver = "Throwable CheckUpdateSendData().";
                Log.e(getClass().getSimpleName(), "Throwable " + t.getMessage());

                return false;
            }
        }catch (Exception aE) {
            aE.printStackTrace();
            Log.e("Error","ERROR:"+aE.getClass().getName()+" CheckUpdateSendData : "+aE.getMessage());
            Responsefromserver = "Exception CheckUpdateSendData.";
            return false;
        }
    }
    /**
     * Runs the SQLiteDB sync-status update with ("false","1") for each listed table and returns
     * its outcome. "transac_detail_discount" returns false without any update. Any name not listed
     * returns true.
     */
    public boolean UpdateSyncStatusTableSendData(String SalesNo,String TableName) {
        try{
            Log.v("BB","UpdateSyncStatusTableSendData "+TableName);
            boolean Result = false;

            if (TableName.equals("CustOneTime")){
                Result = SQLiteDB.UpdateTableCustOneTimeSyncStatus("false","1");
                return Result;
            }else if (TableName.equals("transac_detail_discount")){
                return Result;
            }else if (TableName.equals("CustomerPhoto")){
                Result = SQLiteDB.UpdateTableCustomerPhotoSyncStatus("false","1");
                return Result;
            }else if (TableName.equals("CustomerIssue")){
                Result = SQLiteDB.UpdateTableCustomerIssueSyncStatus("false","1");
                return Result;
            }else if (TableName.equals("CustomerGPS")){
                Result = SQLiteDB.UpdateTableCustomerGPSSyncStatus("false","1");
                return Result;
            }else if (TableName.equals("CountStkHeader")){
                Result = SQLiteDB.UpdateTableCountStkHeaderSyncStatus("false","1");
                return Result;
            }else if (TableName.equals("CustStockHeader")){
                Result = SQLiteDB.UpdateTableCustStockHeaderSyncStatus("false","1");
                return Result;
            }else if (TableName.equals("OrderHeader")){
                Result = SQLiteDB.UpdateTableOrderHeaderSyncStatus("false","1");
                return Result;
            }else if (TableName.equals("Outstanding")){
                Result = SQLiteDB.UpdateTableOutstandingSyncStatus("false","1");
                return Result;
            }else if (TableName.equals("PaymentHeader")){
                Result = SQLiteDB.UpdateTablePaymentHeaderSyncStatus("false","1");
                return Result;
            }else if (TableName.equals("RefundHeader")){
                Result = SQLiteDB.UpdateTableRefundHeaderSyncStatus("false","1");
                return Result;
            }else if (TableName.equals("ReqHeader")){
                Result = SQLiteDB.UpdateTableReqHeaderSyncStatus("false","1");
                return Result;
            }else if (TableName.equals("SurveyTransHeader")){
                Result = SQLiteDB.UpdateTableSurveyTransHeaderSyncStatus("false","1");
                return Result;
            } else if (TableName.equals("Transac_Header")) {
                 Result = SQLiteDB.UpdateTableTransac_HeaderSyncStatus("false","1");
                 return Result;
            } else if (TableName.equals("TransMoneyHeader")) {
                 Result = SQLiteDB.UpdateTableTransMoneyHeaderSyncStatus("false","1");
                 return Result;
            }
            return true;
        }catch (Exception aE) {
            aE.printStackTrace();
            Log.e("Exception ERROR","ERROR:"+aE.getClass().getName()+" UpdateSyncStatusTableSendData : "+aE.getMessage());
            Responsefromserver = "Exception UpdateSyncStatusTableSendData.";
            return false;
        }
    }

	/**
	 * Counterpart that writes "2" instead of "1". CustOneTime and Transac_Header return true
	 * without an update here, while the "1" version updates both. "transac_detail_discount"
	 * returns false.
	 */
	public boolean UpdateSyncStatusTableBeforeSendData(String SalesNo,String TableName) {
        try{
            Log.v("BB","UpdateSyncStatusTableSendData "+TableName);
            boolean Result = false;
            if (TableName.equals("CustOneTime")){
                return true;
            }else if (TableName.equals("transac_detail_discount")){
                return Result;
            }else if (TableName.equals("CustomerPhoto")){
                Result = SQLiteDB.UpdateTableCustomerPhotoSyncStatus("false","2");
                return Result;
            }else if (TableName.equals("CustomerIssue")){
                Result = SQLiteDB.UpdateTableCustomerIssueSyncStatus("false","2");
                return Result;
            }else if (TableName.equals("CountStkHeader")){
                Result = SQLiteDB.UpdateTableCountStkHeaderSyncStatus("false","2");
                return Result;
            }else if (TableName.equals("CustStockHeader")){
                Result = SQLiteDB.UpdateTableCustStockHeaderSyncStatus("false","2");
                return Result;
            }else if (TableName.equals("OrderHeader")){
                Result = SQLiteDB.UpdateTableOrderHeaderSyncStatus("false","2");
                return Result;
            }else if (TableName.equals("Outstanding")){
                Result = SQLiteDB.UpdateTableOutstandingSyncStatus("false","2");
                return Result;
            }else if (TableName.equals("PaymentHeader")){
                Result = SQLiteDB.UpdateTablePaymentHeaderSyncStatus("false","2");
                return Result;
            }else if (TableName.equals("RefundHeader")){
                Result = SQLiteDB.UpdateTableRefundHeaderSyncStatus("false","2");
                return Result;
            }else if (TableName.equals("ReqHeader")){
                Result = SQLiteDB.UpdateTableReqHeaderSyncStatus("false","2");
                return Result;
            }else if (TableName.equals("SurveyTransHeader")){
                Result = SQLiteDB.UpdateTableSurveyTransHeaderSyncStatus("false","2");
                return Result;
            } else if (TableName.equals("Transac_Header")) {
                 return true;
            }else if (TableName.equals("TransMoneyHeader")){
                Result = SQLiteDB.UpdateTableTransMoneyHeaderSyncStatus("false","2");
                return Result;
            }else if (TableName.equals("CustomerGPS")){
                Result = SQLiteDB.UpdateTableCustomerGPSSyncStatus("false","2");
                return Result;
            }
            return true;
        }catch (Exception aE) {
            aE.printStackTrace();
            Log.e("Exception ERROR","ERROR:"+aE.getClass().getName()+" UpdateSyncStatusTableSendData : "+aE.getMessage());
            Responsefromserver = "Exception UpdateSyncStatusTableSendData.";
            return false;
        }
    }
    
    /**
     * Each known key runs one SQLiteDB check query. Any returned row gives false, and no rows give
     * true. Keys ending in N, P or F pass the underlying table name to their query. An unknown
     * key, for example "CustOneTime", and any exception also return false.
     */
    public boolean CheckStatusNTable(String SalesNo,String TableName) {
        try{
            Log.v("CheckStatusNTable "+TableName+" ",TableName);
            if (TableName.equals("OrderHeader")){
                Log.v("BB","CheckStatusNTable callqueryFunction "+TableName);
                Cursor mCur = SQLiteDB.queryCheckTableOrderHeaderStatus(SalesNo,TableName);
                Log.v("mCur.getCount()",""+mCur.getCount());
                Log.v("mCur.getColumnCount()",""+mCur.getColumnCount());
                // The cursor is closed on both paths, before the early return and after the empty
                // case.
                if(mCur.getCount() > 0){
                    mCur.close();
                    return false;
                }
                mCur.close();
            }else if (TableName.equals("OrderHeaderP")){
                Log.v("BB",TableName);
                Cursor mCur = SQLiteDB.queryCheckTableOrderHeaderStatusP(SalesNo,"OrderHeader");
                Log.v("mCur.getCount()",""+mCur.getCount());
                Log.v("mCur.getColumnCount()",""+mCur.getColumnCount());
                if(mCur.getCount() > 0){
                    mCur.close();
                    return false;
                }
                mCur.close();
            }else if (TableName.equals("ReqHeader")){
                Log.v("BB","CheckStatusNTable callqueryFunction "+TableName);
                Cursor mCur = SQLiteDB.queryCheckTableReqHeaderStatus(SalesNo,TableName);
                Log.v("mCur.getCount()",""+mCur.getCount());
                Log.v("mCur.getColumnCount()",""+mCur.getColumnCount());
                if(mCur.getCount() > 0){
                    mCur.close();
                    return false;
                }
                mCur.close();
            }else if (TableName.equals("PaymentHeader")){
                Log.v("BB","CheckStatusNTable callqueryFunction "+TableName);
                Cursor mCur = SQLiteDB.queryCheckTablePaymentHeaderStatus(SalesNo,TableName);
                Log.v("mCur.getCount()",""+mCur.getCount());
                Log.v("mCur.getColumnCount()",""+mCur.getColumnCount());
                if(mCur.getCount() > 0){
                    mCur.close();
                    return false;
                }
                mCur.close();
            }else if (TableName.equals("PaymentHeaderP")){
                Log.v("BB",TableName);
                Cursor mCur = SQLiteDB.queryCheckTablePaymentHeaderStatusP(SalesNo,"PaymentHeader");
                Log.v("mCur.getCount()",""+mCur.getCount());
                Log.v("mCur.getColumnCount()",""+mCur.getColumnCount());
                if(mCur.getCount() > 0){
                    mCur.close();
                    return false;
                }
                mCur.close();
            }else if (TableName.equals("RefundHeader")){
                Log.v("BB","CheckStatusNTable callqueryFunction "+TableName);
                Cursor mCur = SQLiteDB.queryCheckTableRefundHeaderStatus(SalesNo,TableName);
                Log.v("mCur.getCount()",""+mCur.getCount());
                Log.v("mCur.getColumnCount()",""+mCur.getColumnCount());
                if(mCur.getCount() > 0){
                    mCur.close();
                    return false;
                }
                mCur.close();
            }else if (TableName.equals("RefundHeaderP")){
            Log.v("BB",TableName);
            Cursor mCur = SQLiteDB.queryCheckTableRefundHeaderStatusP(SalesNo,"RefundHeader");
            Log.v("mCur.getCount()",""+mCur.getCount());
            Log.v("mCur.getColumnCount()",""+mCur.getColumnCount());
            if(mCur.getCount() > 0){
                mCur.close();
                return false;
            }
            mCur.close();
            }else if (TableName.equals("CustomerIssue")){
                Log.v("BB","CheckStatusNTable callqueryFunction "+TableName);
                Cursor mCur = SQLiteDB.queryCheckTableCustomerIssueStatus(SalesNo,TableName);
                Log.v("mCur.getCount()",""+mCur.getCount());
                Log.v("mCur.getColumnCount()",""+mCur.getColumnCount());
                if(mCur.getCount() > 0){
                    mCur.close();
                    return false;
                }
                mCur.close();
            }else if (TableName.equals("CustStockHeader")){
                Log.v("BB","CheckStatusNTable callqueryFunction "+TableName);
                Cursor mCur = SQLiteDB.queryCheckTableCustStockHeaderStatus(SalesNo,TableName);
                Log.v("mCur.getCount()",""+mCur.getCount());
                Log.v("mCur.getColumnCount()",""+mCur.getColumnCount());
                if(mCur.getCount() > 0){
                    mCur.close();
                    return false;
                }
                mCur.close();
            }else if (TableName.equals("CountStkHeaderN")){
                Log.v("BB",TableName);
                Cursor mCur = SQLiteDB.queryCheckTableCountStkHeaderStatusN(SalesNo,"CountStkHeader");
                Log.v("mCur.getCount()",""+mCur.getCount());
                Log.v("mCur.getColumnCount()",""+mCur.getColumnCount());
                if(mCur.getCount() > 0){
                    mCur.close();
                    return false;
                }
                mCur.close();
            }else if (TableName.equals("CountStkHeaderP")){
                Log.v("BB",TableName);
                Cursor mCur = SQLiteDB.queryCheckTableCountStkHeaderStatusP(SalesNo,"CountStkHeader");
                Log.v("mCur.getCount()",""+mCur.getCount());
                Log.v("mCur.getColumnCount()",""+mCur.getColumnCount());
                if(mCur.getCount() > 0){
                    mCur.close();
                    return false;
                }
                mCur.close();
            }else if (TableName.equals("SurveyTransHeader")){
                Log.v("BB","CheckStatusNTable callqueryFunction "+TableName);
                Cursor mCur = SQLiteDB.queryCheckTableSurveyTransHeaderStatus(SalesNo,TableName);
                Log.v("mCur.getCount()",""+mCur.getCount());
                Log.v("mCur.getColumnCount()",""+mCur.getColumnCount());
                if(mCur.getCount() > 0){
                    mCur.close();
                    return false;
                }
                mCur.close();
            }else if (TableName.equals("TransacHeaderF")){
                Log.v("BB",TableName);
                Cursor mCur = SQLiteDB.queryCheckTableTransacHeaderStatusF(SalesNo,"Transac_Header");
                Log.v("mCur.getCount()",""+mCur.getCount());
                Log.v("mCur.getColumnCount()",""+mCur.getColumnCount());
                if(mCur.getCount() > 0){
                    mCur.close();
                    return false;
                }
                mCur.close();
            }else{
                return false;
            }
            return true;
        }catch (Exception aE) {
            aE.printStackTrace();
            Log.v("Exception","CheckStatusNTable "+aE.getMessage());

            return false;
        }
    }

    /**
     * Background thread that uploads each existing file listed by SQLiteDB.getPhotoName through
     * WS.SendImage_to_Server_BB, counting every row in progressBarStatus. When the count shows all
     * rows were handled, it marks CustomerPhoto exported through UpdateExportPhoto. The outcome
     * goes only into Responsefromserver.
     */
    private void startUploadPhoto() {
        final Thread newThread = new Thread(new Runnable() {
            private ArrayList strings = new ArrayList<String>();
            // count stays 1, so each row adds exactly one to progressBarStatus.
            private int count = 1;

            public void run() {
                SalesNo = txtUsername.getText().toString().trim();
                Boolean Result = true;
                // Result starts as true, so the InvalidSalesmanData branch cannot run.
                if(Result){
                    progressBarStatus = 0;

                    String mTitleRaw = "";
                    Cursor cPhotoname = null;
                    String FilePath = "";


                        cPhotoname = SQLiteDB.getPhotoName(SalesNo);
                        // Total files to send to server.
                        int sum = cPhotoname.getCount();
                        Log.e("BB",""+sum);
                        // The enclosing count check guarantees sum is above zero, so the later
                        // division by sum cannot divide by zero.
                        if(cPhotoname.getCount() > 0){
                            if (cPhotoname.moveToFirst()) {

                                do{
                                    mTitleRaw = cPhotoname.getString(cPhotoname.getColumnIndex("PhotoName"));
                                    FilePath = "/sdcard/data/images/"+mTitleRaw;
                                    File	file = new File(FilePath);
                                    // A missing file is not uploaded but is still counted. Result
                                    // keeps the value from the previous row.
                                    if(file.exists()){
                                        Result = WS.SendImage_to_Server_BB(SalesNo,mTitleRaw,FilePath);
                                    }

                                    progressBarStatus += (1 * count);
                                    Log.e("BB",""+progressBarStatus);
                                    // Pauses half a second after a row whenever the latest upload
                                    // result is true.
                                    if (Result) {
                                        try {
                                            Thread.sleep(500);

                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }while ((cPhotoname.moveToNext()));


                            }
                            cPhotoname.close();

                            // Every row adds one, so a complete pass gives exactly 100. For
                            // example, 4 rows give 4*100/4 = 100, which triggers the export
                            // update.
                            Log.e("BB",""+(progressBarStatus*100/sum));
                            if((progressBarStatus*100/sum) >= 100){
                                Log.d("Debug) startUploadPhoto","UPDATE STATUS");
                                    Log.d("Debug) startUploadPhoto","UPDATE STATUS PHOTO"+"CustomerPhoto");
                                    Result = UpdateExportPhoto(SalesNo,"CustomerPhoto");

                                Log.e("BB","sendEmptyMessage 5");
                                Responsefromserver = "Send Photo Success";
                            }

                        }else{
                            cPhotoname.close();
                            // With no photo rows, the success text is stored without uploading
                            // anything.
                            Responsefromserver = getString(R.string.SendPhotoSuccess);
                        }
                }else{
                    Responsefromserver = getString(R.string.InvalidSalesmanData);

                }


            }
        });
        newThread.start();
    }
    /**
     * Builds a multipart POST by hand to uploadimage.php, with the file under the form field
     * "uploadedfile". It reads the whole reply and returns true once the reply is read. A path
     * that is not a regular file returns false before connecting.
     */
    public boolean CheckUploadPhoto(String SalesNo,String PhotoName) {
        try {
            String exsistingFileName = PhotoName.toString();
            String lineEnd = "\r\n";
            String twoHyphens = "--";
            String boundary = "*****";
            String Tag = "File Upload Demo";
            String FilePath = "/sdcard/data/images/" + PhotoName;
            try {
                File file = new File(FilePath);
                if (!file.isFile()) {
                    Log.e("Huzza", "Source File Does not exist");
                    return false;
                }
                try {
                    // The file name is URL-encoded before it goes into the part header, so "a
                    // b.jpg" is sent as "a+b.jpg". If encoding fails, the raw name is used.
                    exsistingFileName = URLEncoder.encode(exsistingFileName, "UTF-8");
                } catch (UnsupportedEncodingException e) {

                    e.printStackTrace();
                }
                FileInputStream fileInputStream = new FileInputStream(file);
                Log.d("ANDRO_ASYNC", "Lenght of file: " + file.length());
                Log.d("ANDRO_ASYNC BEFORE: ", "URL");
                String UPDATE_SERVER = RBS.URL_SYNCHRONIZE + "/uploadimage.php";
                URL url = new URL(UPDATE_SERVER);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);

                int headerSize = 89;
                int byteSize = fileInputStream.available();
                int readSize = (int) (byteSize + headerSize + file.length());
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                connection.setRequestProperty("uploadedfile", FilePath);

                Log.d("ANDRO_ASYNC BEFORE: ", "1");
                OutputStream outputStream = connection.getOutputStream();
                DataOutputStream dos = new DataOutputStream(outputStream);
                dos.writeBytes(twoHyphens + boundary + lineEnd);
                dos.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\""
                        + exsistingFileName + "\"" + lineEnd);
                dos.writeBytes(lineEnd);
                Log.e(Tag, "Headers are written");
                // create a buffer of maximum size
                int maxBufferSize = 1024;
                int bufferSize = 0;
                bufferSize = fileInputStream.available();
                Log.i("Huzza", "Initial .available : " + bufferSize);
                bufferSize = Math.min(bufferSize, maxBufferSize);
                byte[] buffer = new byte[bufferSize];
                // read file and write it into form...
                int bytesRead = 0;
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                long dataWrite = 0;
                long dataAvail = 0;
                Log.i("LOOP", "Start");
                // Copies the file in chunks of at most 1024 bytes, sized by available(). For
                // example, a 2500-byte file is sent as 1024, 1024 and 452 bytes. available() then
                // returns 0, the read of 0 bytes returns 0, and the loop ends.
                while (bytesRead > 0) {
                    dataWrite += bufferSize;
                    dos.write(buffer, 0, bufferSize);
                    dataAvail = fileInputStream.available();
                    bufferSize = (int) Math.min(dataAvail, maxBufferSize);

                    bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                }
                Log.i("LOOP", "End");
                dos.writeBytes(lineEnd);
                dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
                Log.e(Tag, "File is written");

                System.out.println("Waiting for the response...");
                // getResponseCode completes the request and waits for the server's status line.
                int serverResponseCode = connection.getResponseCode();
                String serverResponseMessage = connection.getResponseMessage();

                Log.d("serverResponseCode", "" + serverResponseCode);
                Log.d("serverResponseMessage", serverResponseMessage);

                // The server's Date header is formatted only for the log.
                long date = connection.getDate();
                Date serverDate = new Date(date);
                Log.d("serverDate", "" + serverDate);
                SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH:mm:ss");
                String Datetime = df.format(serverDate);
                Log.d("serverDateTime", "" + Datetime);

                // read the server response
                Log.e("TIME", "PRE GETINPUTSTREAM");
                InputStream serverResponse = connection.getInputStream();
                Log.e("TIME", "POST GETINPUTSTREAM");
                int ch;
                StringBuilder sb = new StringBuilder();
                // Reads the reply one byte at a time, casting each byte to a char for the log.
                for (int i = 0; (ch = serverResponse.read()) != -1; i++) {
                    sb.append((char) ch);
                } // end while reading the input stream
                String response = sb.toString();
                Log.i("Response", response);
                dos.close();
                Log.d("ANDRO_ASYNC SUCCESS:", "ok");
                return true;
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                Responsefromserver = "ClientProtocolException CheckUploadPhoto().";
                Log.e(getClass().getSimpleName(), "ClientProtocolException CheckUploadPhoto" + e.getMessage());
                return false;
            } catch (Throwable t) {
                t.printStackTrace();
                Responsefromserver = "Throwable CheckUploadPhoto().";
                Log.e(getClass().getSimpleName(), "Throwable " + t.getMessage());
                return false;
            }
        }catch (Exception aE) {
                aE.printStackTrace();
                Log.e("Error", "ERROR:" + aE.getClass().getName() + " CheckUploadPhoto : " + aE.getMessage());
                Responsefromserver = "Exception CheckUploadPhoto.";
                return false;
        }
    }

    /**
     * Shows a non-cancelable dialog with the given title, message and two buttons. Both listeners
     * are empty, so either button only closes the dialog. Back and outside taps do not close it.
     * The parameter named Class is the Context the dialog is built on.
     */
    public static void displayConfirmFirstTrip(Context Class, String title, String message, String positiveButton,String negativeButton) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(Class);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                }
            });
            builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                }
            });
            // Display
            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            Function.Msg(Class, "ERROR", "ERROR IN CODE(displayConfirmFirstTrip)(ActivityFirstTrip): " + e.toString());
            Log.e("ERROR", "displayConfirmFirstTrip(ActivityFirstTrip): " + e.toString());
            e.printStackTrace();
        }

    }
    /**
     * Only "CustomerPhoto" runs an SQLiteDB export update, with ("false","1"). Every other name
     * returns true without touching the database.
     */
    public boolean UpdateExportPhoto(String SalesNo,String TableName) {
        try{
            Log.v("UpdateExportPhoto "+TableName+" ",TableName);
            boolean Result = false;
            if (TableName.equals("CustomerPhoto")){
            Result = SQLiteDB.UpdateTableCustomerPhotoExport("false","1");
            return Result;
        }
        return true;
        }catch (Exception aE) {
            aE.printStackTrace();
            Log.e("Exception ERROR","ERROR:"+aE.getClass().getName()+" UpdateExportPhoto : "+aE.getMessage());
            Responsefromserver = "Exception UpdateExportPhoto.";
            return false;
        }
    }

    /**
     * Disables the keyguard while the window is attached. The lock is kept in mLock so that
     * onDetachedFromWindow can re-enable it.
     */
    @Override
    public void onAttachedToWindow()
    {

        Log.d("BB","onAttachedToWindow");
        KeyguardManager mKeyGuardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        mLock = mKeyGuardManager.newKeyguardLock("keyguard");
        mLock.disableKeyguard();

        super.onAttachedToWindow();
    }

    /**
     * Stays null until onAttachedToWindow runs, which is why the detach path checks it first.
     */
    private KeyguardManager.KeyguardLock mLock;

    @Override
    public void onDetachedFromWindow()
    {
        if (mLock != null) {
            mLock.reenableKeyguard();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Back, Menu and Home are consumed with a short toast. Because Back never closes this screen,
     * the on-screen back button is the exit.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU){
            Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_HOME){
            Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy(){
        // Requests garbage collection before the activity is destroyed; the runtime treats these
        // calls only as a hint.
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }

    /**
     * Returns true only when there is an active network and it reports isAvailable. The button
     * handlers and UploadImageTask call it before starting network tasks.
     */
    private Boolean isNetworkAvailable() {
        Boolean status = false;
        ConnectivityManager connMgr =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            status = true;
        }
        return status;
    }

    /**
     * Moves the downloaded file from /sdcard/data/db/temp to the live database path by renaming
     * it. The download goes to the temp folder first, so an incomplete transfer never replaces the
     * live file.
     */
    private Boolean MoveFile_Database(){
        Log.d("BB","MoveFile_Database");
        File sourceLocation = new File ("/sdcard/data/db/temp" + File.separator + "smartsalesdb_v5.db");
        File targetLocation = new File ("/sdcard/data/db" + File.separator + "smartsalesdb_v5.db");
        Log.d("BB","sourceLocation: "+sourceLocation);
        Log.d("BB","targetLocation: "+targetLocation);
        try {
            // Rename file.
            boolean result = sourceLocation.renameTo(targetLocation);
            // renameTo reports failure by returning false rather than by throwing, so the catch
            // below does not see a failed move.
            if (result) {
                Result = true;
                Log.d("BB","Move file successful.");
            }else{
                Result = true;
                Log.d("BB","Move file failed.");
            }

        } catch (Exception e) {

        }

        return Result;
    }

    /**
     * Prepares the data folders and sets the screen for the current state. With no database file,
     * it asks for a first trip and clears both fields. With the file and Sales.IsRecord set, it
     * fills in the stored code and runs checkSync. onCreate and RegisterVerifyTask both call it.
     */
    private void Load_FirstTrip(){

        Log.d("BB","Load_FirstTrip");
        try {

            // Data directory
            File pathfile = new File("/sdcard/data");
            // mkdir creates only one level, so /sdcard/data must be created before
            // /sdcard/data/db.
            if( !pathfile.exists()){
                pathfile.mkdir();
            }

            // Database directory
            File pathfileDB = new File("/sdcard/data/db");
            if( !pathfileDB.exists()){
                pathfileDB.mkdir();
            }

            File fileDB = new File("/sdcard/data/db" + File.separator + "smartsalesdb_v5.db");
            if (!fileDB.exists()) {
                txtWebservice.setText(getString(R.string.NotfileDBpleaseFirstTrip));
                txtUsername.setText("");
                txtPassword.setText("");
            } else {
                // Display user.
                if (Sales.IsRecord) {
                    // The stored code is filled in, but the password is cleared, so it must be
                    // typed again before any sync.
                    txtUsername.setText(Sales.SalesCode);
                    txtPassword.setText("");
                    checkSync();
                } else {
                    txtUsername.setText("");
                    txtPassword.setText("");
                }
            }
            Log.d("BB","RBS.URL_SYNCHRONIZE :: "+RBS.URL_SYNCHRONIZE);
        }catch (Exception ex){
            Log.e("BB","ERROR :: "+ex.getMessage());
        }

    }

}
