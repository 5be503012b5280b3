/*
 * Records a voice clip to an AMR file in the cache directory, then uploads it Base64-encoded with
 * the stored user id and hands the server's id back to the caller. The buttons set a fixed order:
 * Record enables Stop, Stop enables Upload, and Upload sends a Volley POST whose success ends the
 * activity with the id. The recorder and path fields carry state between these steps, and Upload
 * sends whatever file path last named. Cancel, Back and destruction each release the recorder.
 */
package com.dravatec.ricexpert.app;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dravatec.ricexpert.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records a voice message for a query, uploads it to voice_upload.php and returns the voice id
 * as the "result" extra (RESULT_OK). Cancel and Back return RESULT_CANCELED.
 */
public class SoundRecordActivity extends AppCompatActivity {

    TextView sound_title, sound_status;
    Button btn_record, btn_stop, btn_upload, btn_cancel;
    /**
     * Non-null only from a started recording until releaseRecorder, which nulls it so a second
     * release does nothing.
     */
    MediaRecorder recorder;
    /**
     * Set by each startRecording before the recorder is built, even if that start then fails; read
     * by uploadVoice.
     */
    String path;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_record);

        sound_title = (TextView) findViewById(R.id.sound_title);
        sound_status = (TextView) findViewById(R.id.sound_status);
        btn_record = (Button) findViewById(R.id.btn_record);
        btn_stop = (Button) findViewById(R.id.btn_stop);
        btn_upload = (Button) findViewById(R.id.btn_upload);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        progressDialog = new ProgressDialog(this);

        // The diseases extra is only displayed and is not sent with the upload.
        sound_title.setText(getIntent().getStringExtra("diseases"));
        btn_stop.setEnabled(false);
        btn_upload.setEnabled(false);

        btn_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRecording();
            }
        });
        btn_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecording();
            }
        });
        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadVoice();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    private void startRecording() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission no recording starts; the request (code 4) asks the user, who
            // taps Record again after granting it.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 4);
            return;
        }
        // The current time in milliseconds gives each take its own file name in the cache
        // directory.
        path = new File(getCacheDir(), "voice_" + System.currentTimeMillis() + ".3gp").getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start; another order throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            sound_status.setText("Recording...");
            // Only one recording runs at a time; Stop ends it.
            btn_record.setEnabled(false);
            btn_stop.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            Toast.makeText(getApplicationContext(), "Recording failed", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecording() {
        try {
            // stop throws a RuntimeException when no valid audio was captured, for example when
            // Stop follows Record at once; catching it still lets the recorder be released and
            // Upload be enabled.
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        releaseRecorder();
        sound_status.setText("Recorded");
        btn_record.setEnabled(true);
        btn_stop.setEnabled(false);
        btn_upload.setEnabled(true);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void uploadVoice() {
        // A missing file is sent as zero bytes.
        byte[] bytes = new byte[0];
        File file = new File(path);
        if (file.exists()) {
            try {
                FileInputStream in = new FileInputStream(file);
                // The array is sized from the file length, and the loop calls read repeatedly
                // because one call may return fewer bytes than asked; a negative count means end
                // of file.
                byte[] data = new byte[(int) file.length()];
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                in.close();
                bytes = data;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // NO_WRAP gives one unbroken Base64 string with no newlines in the form field; 3 bytes
        // become 4 characters.
        final String voice = Base64.encodeToString(bytes, Base64.NO_WRAP);
        String user_id = new SessionManagement(getApplicationContext()).getUserDetails().get(SessionManagement.KEY_USRID);
        // With no stored user the upload still goes out, with an empty uid.
        final String uid = user_id == null ? "" : user_id;

        // The voice goes to the same host as the query that will carry its id.
        String host = "https://api.cropdesk.example";
        // getCallingActivity is null unless this activity was started with startActivityForResult,
        // and then the default host stays.
        ComponentName caller = getCallingActivity();
        if (caller != null && caller.getClassName().equals("com.dravatec.ricexpert.app.InnerQueryActivity")) {
            host = "https://query-service.example";
        }

        progressDialog.setMessage("Uploading...");
        // Not cancelable, so the user cannot dismiss it mid-request; both response paths dismiss
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, host + "/mobile_api/voice_upload.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                progressDialog.dismiss();
                try {
                    // Success needs a JSON body with an id field; any other reply falls into the
                    // catch, and the activity stays open so the user can retry.
                    String id = new JSONObject(s).getString("id");
                    setResult(RESULT_OK, new Intent().putExtra("result", id));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Voice upload failed", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Voice upload failed", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("uid", uid);
                params.put("voice", voice);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    private void cancel() {
        releaseRecorder();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    @Override
    protected void onDestroy() {
        // Frees the microphone if the activity is destroyed mid-recording.
        releaseRecorder();
        super.onDestroy();
    }
}
