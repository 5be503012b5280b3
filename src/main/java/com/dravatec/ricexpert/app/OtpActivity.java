/*
 * Runs the same phone check flow with AsyncTask and HttpURLConnection. OtpData posts the number as
 * JSON. On a "1" reply it shows the code field and rebinds bt_submit, so the same button then
 * sends the code through SendOtp. SendOtp posts mobile, code and otpid and branches on the reply.
 * "0" marks the field with an error, "2" with "Otp Matched" stores a session and opens
 * UserInfoActivity, and "3" with "Time out" asks through message() whether to resend. The fields
 * mobile, otpid and user_otp are set on the main thread by a click and read in doInBackground, so
 * each task depends on the click that started it.
 */
package com.dravatec.ricexpert.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.dravatec.ricexpert.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpActivity extends AppCompatActivity {

    private static final int START_AFTER_SECONDS = 1;

    SessionManagement session;

    /**
     * response is shared by both tasks. Each doInBackground writes its reply text or error state
     * here before returning it.
     */
    String mobile, response, otpid;
    Button bt_submit, bt_resnd;

    String user_otp;
    /**
     * TextInputLayouts, so input problems show as inline errors under the fields instead of
     * toasts.
     */
    TextInputLayout otp_layout, otpphn_layout;
    EditText et_otp, otp_phn;

    String lang;
    String keyid, tittle_info;
    public static final String mypreference = "mypref";
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;

    /**
     * otpid starts as "0" for the first send. It becomes the server's id only once the user
     * submits a code after a successful send.
     */
    public OtpActivity(){
        otpid = "0";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);


        Toolbar toolbar = findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView img_search = (ImageView) toolbar.findViewById(R.id.img_search);
        ImageView img_home = (ImageView) toolbar.findViewById(R.id.img_home);
        img_home.setVisibility(View.GONE);
        img_search.setVisibility(View.GONE);
        SharedPreferences sh = getApplicationContext ().getSharedPreferences (mypreference, Context.MODE_PRIVATE);
        lang = sh.getString ("key_name","No Data found");

        Intent intent = getIntent();
        // A stored "hindi" is kept. Any stored value that matches neither literal is replaced by
        // the intent's "language" extra, which must then be present.
        if (lang.equals ("No Data Found")){
            lang = "English";
        }else if (lang.equals ("hindi")){
            lang = "hindi";
        }else{
            lang = intent.getExtras ().getString ("language");
        }


        otpphn_layout = findViewById(R.id.otpphn_layout);
        otp_layout =  findViewById(R.id.otp_layout);
        otp_phn = findViewById(R.id.otp_phn);
        et_otp = findViewById(R.id.otp);
        bt_submit = findViewById (R.id.bt_submit);
        bt_resnd =  findViewById (R.id.bt_resnd);



        // Starts in the number-entry state: the phone field and the submit button are visible,
        // while the code field and resend are hidden.
        otpphn_layout.setVisibility (View.VISIBLE);
        otp_layout.setVisibility (View.GONE);
        bt_resnd.setVisibility (View.GONE);

        //getting intent data
        keyid = intent.getStringExtra ("keyid");
        tittle_info = intent.getStringExtra ("tittle_parent");

        // This first listener only sends the number. OtpData replaces it after a "1" reply, so the
        // same button later submits the code.
        bt_submit.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                mobile = otp_phn.getText ().toString ();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(otp_phn.getWindowToken (), 0);
                // Numbers shorter than 10 characters get the inline error from R.string.OtpPhn,
                // and no request is made.
                if(mobile.length ()<10){
                    otpphn_layout.setError (getString (R.string.OtpPhn));
                }else if(mobile.equals ("")){
                    otpphn_layout.setError (getString (R.string.OtpPhn));
                }else if(checkInternetConnection()){
                    // The address passed to execute is not read by OtpData, which opens its own
                    // fixed address.
                    new OtpData ().execute("https://otp-service.example/mobile_api/test_otp.php");
                }else{
                    Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Resend starts a fresh OtpData with the current mobile and otpid. After a code has been
        // submitted once, otpid holds the id from the last reply instead of "0".
        bt_resnd.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_otp.getWindowToken (), 0);
                if(checkInternetConnection ()){
                    new OtpData ().execute("https://otp-service.example/mobile_api/test_otp.php");
                }else{
                    Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed ();
    }



    /**
     * Checks that the active network exists, is available and is connected. When it is not, it
     * shows its own toast and returns false.
     */
    private boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Check for network connections
        if (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * Shown only after a "3"/"Time out" check reply. Because it cannot be cancelled, the user must
     * choose one of its two buttons.
     */
    private void message(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(OtpActivity.this);
        alertDialogBuilder.setCancelable(false);
        // set dialog message
        alertDialogBuilder
                .setMessage("Your OTP has been Expired. Resnd Your OTP")
                .setPositiveButton("Resend",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {

                        // Resend runs a new send task with the mobile and otpid the screen holds.
                        if(checkInternetConnection ()){
                            new OtpData ().execute("https://otp-service.example/mobile_api/test_otp.php");
                        }else{
                            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton("No",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {

                        // FLAG_ACTIVITY_CLEAR_TOP drops any screens above an existing HomeActivity
                        // in the task. finish() closes this screen either way.
                        Intent i = new Intent(getBaseContext(), HomeActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    }
                });



        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Sends the number on a worker thread. The progress dialog is shown before the request and
     * dismissed in onPostExecute, so the user cannot start a second send from the same screen
     * meanwhile.
     */
    private class OtpData extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built per task on the activity context. Each task therefore owns and dismisses its
            // own dialog.
            progressDialog = new ProgressDialog(OtpActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        /**
         * Returns the reply body, the HTTP status message for a non-200 reply, or null on an I/O
         * or JSON error. onPostExecute tells these apart only by null.
         */
        protected String doInBackground(String... arg0) {
            try {
                URL url = new URL("https://otp-service.example/mobile_api/test_otp.php");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                // Output must be enabled before getOutputStream is called, or the JSON body cannot
                // be written.
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Accept", "application/json");
                httpURLConnection.setRequestMethod("POST");


                // The server makes the code, sends it by SMS and keeps it for check_otp.php.
                JSONObject param = new JSONObject();
                // Reads the fields on the worker thread. They must have been set by the click that
                // started this task.
                param.put("mobile", mobile);
                param.put("otpid", otpid);

                // After the flush, getResponseCode sends the request and waits for the reply.
                OutputStreamWriter wr = new OutputStreamWriter(httpURLConnection.getOutputStream ());
                wr.write(param.toString());
                wr.flush();

                StringBuilder sb = new StringBuilder();
                int HttpResult = httpURLConnection.getResponseCode();
                // Only a 200 reply's body is read. Each line gets a trailing newline, which the
                // JSON parser accepts as whitespace.
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"));
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    br.close();
                    response = sb.toString();
                } else {
                    // A non-200 status message such as "Not Found" is not JSON. It is parsed in
                    // onPostExecute, throws there and is caught, so the screen does not change.
                    response = httpURLConnection.getResponseMessage();
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                response = null;
            }
            return response;
        }

        /**
         * Runs on the main thread. It returns early when the activity has been destroyed, so no
         * views or dialogs of a dead screen are touched.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // the screen was closed or rotated while the request ran; a new screen sends its own
            if (isDestroyed()) {
                return;
            }
            progressDialog.dismiss();
            // Null means the request itself failed, reported to the user as a lost connection.
            if (result == null) {
                Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.getString("response");
                // id is read before the status is checked. A reply without "id" therefore ends in
                // the catch, even with status "1".
                final String id = jsonObject.getString("id");
                // Only "1" changes the screen: the phone field is hidden, and the code field and
                // resend appear. Other statuses leave it as it is.
                if (status.equals("1")) {
                    otpphn_layout.setVisibility (View.GONE);
                    otp_layout.setVisibility (View.VISIBLE);
                    bt_resnd.setVisibility (View.VISIBLE);
                    // Replaces the number-sending listener. Later taps on the same button submit
                    // the code instead of sending a new number.
                    bt_submit.setOnClickListener (new View.OnClickListener () {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(et_otp.getWindowToken (), 0);
                            user_otp = et_otp.getText ().toString ().trim ();
                            // The id from this reply is copied into otpid on the click, so SendOtp
                            // sends the id of the code that was actually sent.
                            otpid = id;
                            // The code is trimmed and must be at least 6 characters: "12345" gets
                            // the R.string.OtpError error, while "123456" is sent.
                            if (user_otp.length () >= 6){
                                new SendOtp ().execute();
                            }else{
                                otp_layout.setError (getString (R.string.OtpError));
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the typed code with its id on a worker thread, and shows and dismisses its own
     * progress dialog like OtpData.
     */
    private class SendOtp extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(OtpActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        /**
         * Same request shape as OtpData's, but with the code added and posted to the check
         * address. The same result rules apply: body, status message, or null.
         */
        protected String doInBackground(String... arg0) {
            try {
                URL url = new URL("https://otp-service.example/mobile_api/check_otp.php");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Accept", "application/json");
                httpURLConnection.setRequestMethod("POST");


                JSONObject param = new JSONObject();
                param.put("mobile", mobile);
                param.put("otp", user_otp);
                // otpid here is the id taken from the last successful send reply.
                param.put("otpid", otpid);

                OutputStreamWriter wr = new OutputStreamWriter(httpURLConnection.getOutputStream ());
                wr.write(param.toString());
                wr.flush();

                StringBuilder sb = new StringBuilder();
                int HttpResult = httpURLConnection.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"));
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    br.close();
                    response = sb.toString();
                } else {
                    response = httpURLConnection.getResponseMessage();
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                response = null;
            }
            return response;
        }

        /**
         * Exits early on a destroyed activity. A null result gets the connection toast before any
         * parsing.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // the screen was closed or rotated while the request ran; a new screen sends its own
            if (isDestroyed()) {
                return;
            }
            progressDialog.dismiss();
            if (result == null) {
                Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // Keeps the code-entry views showing, whatever the reply turns out to be.
                otpphn_layout.setVisibility (View.GONE);
                otp_layout.setVisibility (View.VISIBLE);
                // Both "response" and "msg" must be present. A reply missing either goes to the
                // catch, and none of the branches below runs.
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.getString("response");
                String msg = jsonObject.getString("msg").trim();
                // Status "0" only marks the code field with an error, so the user can type the
                // code again and resubmit.
                if (status.equals("0")){
                    otp_layout.setError (getString (R.string.OtpError));
                }
                // A match needs status "2" and the trimmed message "Otp Matched". Either part
                // alone does nothing.
                if (status.equals("2") && msg.equals("Otp Matched")){
                        session = new SessionManagement(getApplicationContext());
                        // Passes null for the first five arguments. The status passed is always
                        // "2" here, since it was just checked.
                        session.createLoginSession(null,null,null,
                                null,null,status, mobile);
                        // Both branches start UserInfoActivity with the same extras and finish
                        // this screen.
                        if (keyid.equals ("100")){
                            Intent intent = new Intent(getApplicationContext(), UserInfoActivity.class);
                            intent.putExtra ("language",lang);
                            intent.putExtra ("keyid",keyid);
                            intent.putExtra ("tittle_parent",tittle_info);
                            intent.putExtra ("user_otp",user_otp);
                            startActivity (intent);
                            finish ();
                        }else{
                            Intent intent = new Intent(getApplicationContext(), UserInfoActivity.class);
                            intent.putExtra ("keyid",keyid);
                            intent.putExtra ("tittle_parent",tittle_info);
                            intent.putExtra ("user_otp",user_otp);
                            intent.putExtra ("language",lang);
                            startActivity (intent);
                            finish ();
                        }
                }
                // Status "3" with "Time out" opens the resend dialog. Any other reply that matches
                // no branch leaves the screen unchanged.
                if(status.equals("3") && msg.equals("Time out")){
                    message ();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
