/*
 * Runs a two-step phone check screen. GetotpFromServer posts the typed number with otpid to the
 * send endpoint. On a "1" reply it swaps in the code entry views and starts a one-minute
 * countdown, after which resend appears. CheckotpOnServer then posts the typed code with the
 * mobile and the id that the send reply returned. Only a "2" status with the message "Otp Matched"
 * reaches IntentInSuccess, which stores a login session and opens UserInfoActivity. The fields
 * mobile, server_id and user_otp carry state between these steps, so a code check relies on an
 * earlier send having set server_id.
 */
package com.dravatec.ricexpert.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.dravatec.ricexpert.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OTP extends AppCompatActivity {

    private static final int START_AFTER_SECONDS = 1;

    SessionManagement session;
    /**
     * Name of the private SharedPreferences file whose "key_name" entry is read in onCreate to
     * choose the language passed on to the next screen.
     */
    public static final String mypreference = "mypref";

    /**
     * mobile first holds the typed number and is overwritten by the "mobile" value of a successful
     * send reply. otpid is set to "0" by the constructor and is never changed in this class, so
     * every send posts "0".
     */
    String mobile, response, otpid;
    Button bt_submit, otp_submit, bt_resnd;
    ProgressDialog progressDialog;

    /**
     * server_id is the "id" from the last successful send reply and is posted back with the code.
     * user_otp is the code the user typed, set just before CheckotpOnServer runs.
     */
    String server_id, user_otp;
    LinearLayout otp_layout, otpphn_layout;
    EditText et_otp, otp_phn;

    TextView counter;
    String lang;
    String keyid, tittle_info;

    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;

    public OTP(){
        otpid = "0";
    }

    /**
     * Address used by GetotpFromServer only; the code check posts to its own address inside
     * CheckotpOnServer.
     */
    String url = "https://otp-service.example/mobile_api/app_otp.php";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp2);


        Toolbar toolbar = findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        progressDialog = new ProgressDialog(this);
        ImageView img_search = (ImageView) toolbar.findViewById(R.id.img_search);
        ImageView img_home = (ImageView) toolbar.findViewById(R.id.img_home);
        img_home.setVisibility(View.GONE);
        img_search.setVisibility(View.GONE);
        // The language is read once per screen creation; with no stored entry, getString returns
        // the literal default given here.
        SharedPreferences sh = getApplicationContext ().getSharedPreferences (mypreference, Context.MODE_PRIVATE);
        lang = sh.getString ("key_name","No Data found");

        Intent intent = getIntent();
        // The stored value "hindi" is kept as it is. Any stored value that matches neither literal
        // is replaced by the "language" extra of the launching intent, which getExtras() must then
        // supply.
        if (lang.equals ("No Data Found")){
            lang = "English";
        }else if (lang.equals ("hindi")){
            lang = "hindi";
        }else{
            lang = intent.getExtras ().getString ("language");
        }


        counter = findViewById(R.id.counter);
        otpphn_layout = findViewById(R.id.otpphn_layout);
        otp_layout =  findViewById(R.id.otp_layout);
        otp_phn = findViewById(R.id.otp_phn);
        et_otp = findViewById(R.id.otp);
        bt_submit = findViewById (R.id.bt_submit);
        otp_submit = findViewById (R.id.otp_submit);
        bt_resnd =  findViewById (R.id.bt_resnd);



        // Starts in the number-entry state: only the phone field and the submit button are visible
        // until a send succeeds.
        otpphn_layout.setVisibility (View.VISIBLE);
        otp_layout.setVisibility (View.GONE);
        bt_resnd.setVisibility (View.GONE);
        otp_submit.setVisibility (View.GONE);
        counter.setVisibility (View.GONE);

        //getting intent data
        keyid = intent.getStringExtra ("keyid");
        // keyid and tittle_parent are only passed through to UserInfoActivity after a successful
        // check.
        tittle_info = intent.getStringExtra ("tittle_parent");

        // The submit button sends the typed number. Input shorter than 10 characters is rejected
        // with a toast, for example "98765". Otherwise the request goes out only when
        // checkInternetConnection reports a connected network.
        bt_submit.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                mobile = otp_phn.getText ().toString ();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard before any toast or reply, so the screen below is visible.
                imm.hideSoftInputFromWindow(otp_phn.getWindowToken (), 0);
                if (mobile.length()<10){
                    Toast.makeText(OTP.this,"Enter Valid Phone Number", Toast.LENGTH_SHORT).show();
                }else if (mobile.equals ("")){
                    Toast.makeText(OTP.this,"Enter Valid Phone Number", Toast.LENGTH_SHORT).show();
                }else if(checkInternetConnection()){
                    GetotpFromServer();
                }else{
                    Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Resend posts whatever mobile currently holds, which after a successful send is the
        // number the server echoed back, not the field text.
        bt_resnd.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_otp.getWindowToken (), 0);
                if(checkInternetConnection ()){
                    GetotpFromServer();
                }else{
                    Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The code submit button appears only after a successful send. An empty code gets a
        // snackbar; any other length is sent to the server as typed.
        otp_submit.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                String u_otp = et_otp.getText ().toString ();
                if (u_otp.length () == 0){
                    Snackbar.make (et_otp,"OTP is empty", Snackbar.LENGTH_LONG).show ();
                }else if(checkInternetConnection ()){
                    // the server that sent the code checks it
                    user_otp = u_otp;
                    CheckotpOnServer();
                }else {
                    Toast.makeText(OTP.this, "No internet connection", Toast.LENGTH_SHORT).show ();
                }
            }
        });


    }


    /**
     * Called only from a matched check reply. It saves a session and leaves this screen for good.
     */
    private void IntentInSuccess(){
        session = new SessionManagement(getApplicationContext());
        // Passes null for the first five arguments, then "1" and the checked mobile number.
        session.createLoginSession(null,null,null,
                null,null,"1", mobile);

        // Both keyid branches start UserInfoActivity with the same four extras. finish() removes
        // this screen, so pressing back does not return to the code entry.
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


    /**
     * Uses Volley's string request, and the reply handler runs on the main thread, so it may touch
     * the views directly. A new RequestQueue is built on each call.
     */
    private void GetotpFromServer(){
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A body that is not JSON, or one without "response", throws JSONException. It
                    // is caught below and leaves the screen unchanged.
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("response");
                    System.out.println ("status otp:::::::: "+status);
                    // This toast shows on every reply that parses, before the status is checked.
                    Toast.makeText (getApplicationContext(), "entered", Toast.LENGTH_SHORT).show ();
                    // Only status "1" moves the screen forward. Any other value keeps the current
                    // views and shows a snackbar.
                    if(status.equals("1")) {
                        progressDialog.hide ();
                        // Overwrites the typed number with the server's copy. Later resends and
                        // the code check both use this value.
                        mobile = jsonObject.getString ("mobile");
                        // the id of the code the server sent, which check_otp.php looks up
                        server_id = jsonObject.getString ("id");
                        System.out.println ("otp :::::::: "+mobile);
                        // Switches to the code-entry state: the code field, code submit and
                        // counter appear, and the number submit button goes away.
                        otp_layout.setVisibility (View.VISIBLE);
                        bt_resnd.setVisibility (View.GONE);
                        bt_submit.setVisibility (View.GONE);
                        otp_submit.setVisibility (View.VISIBLE);
                        counter.setVisibility (View.VISIBLE);


                        // resend becomes available after one minute
                        new CountDownTimer(60000, 1000) {
                            // Ticks once a second. Integer division drops the fraction, so 42,300
                            // ms left shows "Remaining time : 42".
                            public void onTick(long millisUntilFinished) {
                                int time = (int) (millisUntilFinished / 1000);
                                // When the value reaches 1 the counter is hidden instead of
                                // updated, so the label never shows 1.
                                if (time != 1) {
                                    counter.setText("Remaining time : "+ time);
                                } else {
                                    counter.setVisibility (View.GONE);
                                }

                            }

                            // Resend becomes visible after the full 60 seconds. Each successful
                            // send starts a new timer and hides resend again until that timer
                            // ends.
                            public void onFinish() {
                                bt_resnd.setVisibility (View.VISIBLE);

                            }
                        }.start();

                    } else {
                        Snackbar.make (bt_resnd, "OTP issue", Snackbar.LENGTH_LONG).show ();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            // Volley calls this when the request is sent and form-encodes the map as the POST
            // body. The values are therefore read from the fields at that moment, not when the
            // request was built.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // the server makes the code and sends it by SMS
                params.put ("mobile",mobile);
                params.put("otpid",otpid);

                System.out.println ("mobile "+mobile);
                System.out.println ("mobile otpid "+otpid);
                return params;
            }

        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }


    private void CheckotpOnServer(){
        // Unlike the send, the check goes out as a JSON body. otpid here is server_id from the
        // last send reply, not the otpid field.
        JSONObject param = new JSONObject();
        try {
            param.put("mobile", mobile);
            param.put("otp", user_otp);
            param.put("otpid", server_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JsonObjectRequest hands onResponse a parsed object. A reply that is not JSON goes to
        // the error listener instead.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://otp-service.example/mobile_api/check_otp.php", param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String status = response.getString("response");
                    String msg = response.getString("msg").trim();
                    // Both keys must be present, or getString throws and nothing happens. The
                    // message is trimmed, so "Otp Matched " with a trailing space still counts.
                    // Any other status or message shows a mismatch snackbar.
                    if (status.equals("2") && msg.equals("Otp Matched")){
                        Toast.makeText(OTP.this, "OTP verified successfully", Toast.LENGTH_SHORT).show ();
                        IntentInSuccess ();
                    }else{
                        Snackbar.make (et_otp, "OTP mismatch", Snackbar.LENGTH_LONG).show ();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure is reported as a lost connection, whatever its cause.
                Toast.makeText(OTP.this, "No internet connection", Toast.LENGTH_SHORT).show ();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }



    /**
     * Asks the ConnectivityManager for the active network. It returns true only when that network
     * exists, is available and is connected.
     */
    private boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Check for network connections
        if (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            // Shows its own toast on failure, so callers that also toast on false show two
            // messages.
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
        }
        return false;
    }
}
