// Stand-in for the android-siren library's Siren (no registry here serves it): only the members
// that the app calls. It fetches the version document
// {"<package>":{"minVersionCode":<int>}} off the main thread and, when the installed versionCode
// is lower, shows an update dialog on the activity. Any failure shows nothing.
package com.eggheadgames.siren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Siren {

    private static Siren instance;
    private final Context context;

    private Siren(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Siren getInstance(Context context) {
        if (instance == null) {
            instance = new Siren(context);
        }
        return instance;
    }

    /**
     * The check type is ignored in this stub, so each call fetches the document; the library does
     * the same only for IMMEDIATELY, while its DAILY and WEEKLY types skip a check made too
     * recently.
     */
    public void checkVersion(final Activity activity, SirenVersionCheckType type, final String jsonUrl) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String packageName = context.getPackageName();
                    int minVersion = new JSONObject(get(jsonUrl)).getJSONObject(packageName).getInt("minVersionCode");
                    int installed = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
                    if (installed < minVersion) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                showUpdateDialog(activity);
                            }
                        });
                    }
                } catch (Exception ignored) {
                    // no dialog on any failure
                }
            }
        }).start();
    }

    private void showUpdateDialog(final Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage("A new version of this app is available. Please update to continue.")
                .setPositiveButton("Update", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName()))))
                .setNegativeButton("Cancel", null)
                .show();
    }

    private static String get(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
