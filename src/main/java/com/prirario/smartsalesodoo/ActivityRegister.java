/*
 * onCreate loads the device profile into Register's static fields, sets the company and shows both
 * the profile and the current status. The Register button first copies the email and phone into
 * Register, then runs RegisterTask on a background thread with the four RBS URLs. RegisterTask
 * tries the URLs one by one and stops at the first that accepts. Whatever the outcome,
 * onPostExecute writes the properties file and refreshes the screen. RBS.REGISTER_STATUS then
 * decides whether to leave for ActivitySmartVan or to show why registration failed.
 */
package com.prirario.smartsalesodoo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Device licence registration, opened by ActivitySmartVan when the device is not registered and by
 * ActivitySetting. Shows the device profile Register holds, sends it to the licence server (the
 * RBS URLs) with register.php and then registerverify.php, and stores what comes back in the
 * properties file. A registered device goes back to ActivitySmartVan; a refused one stays here and
 * says so.
 */
public class ActivityRegister extends AppCompatActivity {

    private TextView txtStatus;
    private TextView txtProfile;
    private EditText txtEmail;
    private EditText txtTel;
    private Button buttonRegister;
    private Button buttonBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RBS.changeLang(RBS.Language, ActivityRegister.this);
        setContentView(R.layout.register);
        setTitle(getString(R.string.RegisterDevice));

        txtStatus = (TextView) findViewById(R.id.register_status);
        txtProfile = (TextView) findViewById(R.id.register_profile);
        txtEmail = (EditText) findViewById(R.id.register_email);
        txtTel = (EditText) findViewById(R.id.register_tel);
        buttonRegister = (Button) findViewById(R.id.buttonRegister);
        buttonBack = (Button) findViewById(R.id.buttonBack);

        // Register holds the profile in static fields, and the company is overwritten with
        // RBS.COMPANY before it is shown and sent.
        Register.get_android_profile(this);
        Register.Company = RBS.COMPANY;
        Show_Profile();

        buttonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Email and phone are read at tap time and stored in Register before the task
                // starts.
                Register.Email = txtEmail.getText().toString().trim();
                Register.Tel = txtTel.getText().toString().trim();
                // The URLs are tried in this order.
                new RegisterTask().execute(RBS.URL, RBS.URL2, RBS.URL3, RBS.URL4);
            }
        });

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(ActivityRegister.this, ActivitySmartVan.class);
                startActivity(myIntent);
                finish();
            }
        });
    }

    private void Show_Profile() {
        // Only the exact status "active" reads as registered; any other value shows "not
        // registered".
        txtStatus.setText(getString(RBS.REGISTER_STATUS.equals("active") ? R.string.DeviceRegistered : R.string.DeviceNotRegistered));
        // A null SalesNo shows as blank, while the other fields are concatenated as they are, so a
        // null one appears as "null".
        txtProfile.setText("Company : " + Register.Company
                + "\nSales No : " + (Register.SalesNo == null ? "" : Register.SalesNo)
                + "\nIMEI 1 : " + Register.IMEI1
                + "\nIMEI 2 : " + Register.IMEI2
                + "\nDevice ID : " + Register.DeviceID
                + "\nBrand : " + Register.Brand
                + "\nModel : " + Register.Model
                + "\nSerial No : " + Register.SN2
                + "\nMAC : " + Register.MACA1);
        // Refilled after each attempt, so the fields show what Register holds at that point.
        txtEmail.setText(Register.Email == null ? "" : Register.Email);
        txtTel.setText(Register.Tel == null ? "" : Register.Tel);
    }

    /** Registers with the first RBS URL that accepts, then verifies there; returns the server's answer. */
    private class RegisterTask extends AsyncTask<String, Integer, String> {
        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            // With both buttons off and a dialog that cannot be cancelled, no second task can
            // start and the screen cannot be left while one runs.
            buttonRegister.setEnabled(false);
            buttonBack.setEnabled(false);
            mProgressDialog = new ProgressDialog(ActivityRegister.this);
            mProgressDialog.setTitle(getString(R.string.RegisterDevice));
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... sUrl) {
            // Returned as is when every URL is null or empty.
            String answer = "false:: Server not found.";
            for (String url : sUrl) {
                if (url == null || url.equals("")) {
                    continue;
                }
                Boolean registered = WS.Register_on_RBS_Server(url);
                // The last reply is kept, so when every URL refuses, the reason shown comes from
                // the last one tried.
                answer = WS.Result_Data;
                if (registered) {
                    // Verification runs only against the URL that accepted, and its outcome does
                    // not change the "true" that is returned.
                    WS.Register_Verify_on_RBS_Server(url);
                    return "true";
                }
            }
            return answer;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            Log.d("BB", "Register : " + result + " REGISTER_STATUS : " + RBS.REGISTER_STATUS);
            // The properties file is written after every attempt, whether it succeeded or not.
            RBS.Update_PropertyFile_URL_SYNCHRONIZE();
            buttonRegister.setEnabled(true);
            buttonBack.setEnabled(true);
            Show_Profile();
            // Where to go next depends on REGISTER_STATUS, not on the task's result, so a "true"
            // result with a status other than "active" stays on this screen.
            if (RBS.REGISTER_STATUS.equals("active")) {
                Intent myIntent = new Intent(ActivityRegister.this, ActivitySmartVan.class);
                startActivity(myIntent);
                finish();
            } else {
                String message = getString(R.string.DeviceNotRegistered);
                // The leading "false" and any colons are removed, so "false:: Server not found."
                // gives "Server not found."; the reason is added only when it is non-empty and
                // differs from the standard message.
                String reason = result == null ? "" : result.replaceFirst("^false:*", "").trim();
                if (!reason.isEmpty() && !reason.equalsIgnoreCase(message)) {
                    message = message + "\n" + reason;
                }
                DialogClass.alertbox(getString(R.string.RegisterDevice), message, ActivityRegister.this);
            }
        }
    }
}
