package com.dravatec.ricexpert.signup;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravatec.ricexpert.AppTest;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.CombineNewsAndExpert;
import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.LangchooseActivity;
import com.dravatec.ricexpert.app.OTP;
import com.dravatec.ricexpert.app.OtpActivity;
import com.dravatec.ricexpert.app.OtpActivity;
import com.dravatec.ricexpert.app.ReportActivity;
import com.dravatec.ricexpert.app.SessionManagement;
import com.dravatec.ricexpert.app.SoundRecordActivity;
import com.dravatec.ricexpert.app.UserInfoActivity;
import com.dravatec.ricexpert.standin.Backend;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Walks the app's screens the way a user does, from the launcher on. */
abstract class SignupTestBase extends AppTest {

    /**
     * Ten digits, the length the phone checks accept.
     */
    static final String PHONE = "9876543210";
    /**
     * Must match the confirmation dialog's message exactly for dialog() to find it.
     */
    static final String RESOLVED = "Your query will be resolved within 24 hours and we will send you the solution through SMS.";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The Intent of the last start (from any context), checked to name the expected screen. */
    static Intent startedIntent(Class<? extends Activity> screen) {
        // Takes the newest start off the list, so the start before it comes next; register relies
        // on this to check Home after the screen started over it.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the screen that the last start named, with that Intent. */
    static <T extends Activity> T follow(Class<T> screen) {
        return open(screen, startedIntent(screen));
    }

    /** Waits until a reply (on the main looper) starts the screen, and returns its Intent. */
    static Intent waitForStart(Class<? extends Activity> screen) throws InterruptedException {
        // Only peeks, so the start stays for startedIntent. A start with no component, such as a
        // permission request, never matches.
        waitFor(() -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            return next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName());
        });
        return startedIntent(screen);
    }

    /** Like waitFor, and lets the app's clock run too (Picasso hands its pictures over in 200 ms batches). */
    static void waitWithClock(BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> {
            // Each poll moves the main looper's clock 50 ms, so Picasso's 200 ms batches come out
            // within a few polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Launcher → English → Home. */
    static HomeActivity home() {
        // The launcher screen needs no extras.
        open(LangchooseActivity.class, null).findViewById(R.id.eng_btn).performClick();
        return follow(HomeActivity.class);
    }

    /** Launcher → English → Home → "e-advisory" → CombineNewsAndExpert. */
    static CombineNewsAndExpert advisoryHub() {
        tap(home(), R.id.e_advisory);
        return follow(CombineNewsAndExpert.class);
    }

    static HashMap<String, String> session() {
        // A new SessionManagement on each call reads what is stored at that moment.
        return new SessionManagement(app()).getUserDetails();
    }

    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    static void tap(Activity screen, int view) {
        screen.findViewById(view).performClick();
    }

    static int visibility(Activity screen, int view) {
        return screen.findViewById(view).getVisibility();
    }

    /** The last OTP record that the stand-in keeps: its code is what the user gets by SMS. */
    static JSONObject sentOtp() {
        List<JSONObject> records = Backend.stored("otp");
        // Fails when no record exists; callers first wait for the code request to be answered.
        return records.get(records.size() - 1);
    }

    /** OTP → phone → the code that the stand-in sent by SMS → the Intent that opens UserInfoActivity. */
    static Intent phoneVerified(OTP otp) throws Exception {
        type(otp, R.id.otp_phn, PHONE);
        tap(otp, R.id.bt_submit);
        // The code field only appears once the code request has been answered.
        waitFor(() -> visibility(otp, R.id.otp_layout) == View.VISIBLE);
        type(otp, R.id.otp, sentOtp().getString("otp"));
        tap(otp, R.id.otp_submit);
        return waitForStart(UserInfoActivity.class);
    }

    static UserInfoActivity verifyPhone(OTP otp) throws Exception {
        return open(UserInfoActivity.class, phoneVerified(otp));
    }

    /** OtpActivity by the spec's explicit Intent, once the stand-in has sent the code. */
    static OtpActivity otpActivity(String keyid) throws Exception {
        OtpActivity otp = open(OtpActivity.class, new Intent(app(), OtpActivity.class).putExtra("keyid", keyid)
                .putExtra("tittle_parent", "Crop Management").putExtra("language", "English"));
        type(otp, R.id.otp_phn, PHONE);
        tap(otp, R.id.bt_submit);
        waitFor(() -> visibility(otp, R.id.otp_layout) == View.VISIBLE);
        return otp;
    }

    /** The state list once it and the prompt's empty district list are in, so that a chosen state's reply comes last. */
    static Spinner states(UserInfoActivity form) throws InterruptedException {
        Spinner states = form.findViewById(R.id.stateSpinner);
        Spinner districts = form.findViewById(R.id.district);
        // Four entries means the prompt plus three states.
        waitFor(() -> states.getCount() == 4 && districts.getAdapter() != null);
        return states;
    }

    /** Fills the form (Odisha, Cuttack, a typed address), submits it, and returns the Intent of the screen that the reply starts over Home. */
    static Intent register(UserInfoActivity form, Class<? extends Activity> next) throws Exception {
        Spinner districts = form.findViewById(R.id.district);
        states(form).setSelection(1);
        // Two districts means the chosen state's reply has arrived.
        waitFor(() -> districts.getCount() == 2);
        type(form, R.id.user_name, "Ramesh Behera");
        tap(form, R.id.geolocation_button_id);
        // The button then the box make the address field editable before it is typed into.
        tap(form, R.id.checkbox_geolocation_id);
        type(form, R.id.user_location, "Salepur, Cuttack");
        tap(form, R.id.usersubmit);
        Intent started = waitForStart(next);
        // The chosen screen starts last, over Home, so it is taken off first and Home after it.
        startedIntent(HomeActivity.class);
        return started;
    }

    /** Hub → consult → OTP → registration: the Intent with which registration opens the query screen. */
    static Intent signUp() throws Exception {
        CombineNewsAndExpert hub = advisoryHub();
        tap(hub, R.id.consult_btn);
        return register(verifyPhone(follow(OTP.class)), ReportActivity.class);
    }

    /** Follows the caller's voice-note start (request 3) into SoundRecordActivity: record, stop, upload. */
    static SoundRecordActivity recordVoice(Activity caller) throws Exception {
        ShadowActivity.IntentForResult start = shadowOf(caller).getNextStartedActivityForResult();
        // Request code 3 is the one the caller's result handling expects for a voice note.
        assertEquals(3, start.requestCode);
        SoundRecordActivity recorder = open(SoundRecordActivity.class, start.intent);
        // The recorder and the caller run as separate activities, so its result is passed back by
        // hand below.
        shadowOf(recorder).setCallingActivity(caller.getComponentName());
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(recorder, R.id.btn_record);
        assertEquals("Recording...", text(recorder, R.id.sound_status));
        tap(recorder, R.id.btn_stop);
        assertEquals("Recorded", text(recorder, R.id.sound_status));
        tap(recorder, R.id.btn_upload);
        // Uploading finishes the recorder once the server has answered.
        waitFor(recorder::isFinishing);
        shadowOf(caller).receiveResult(start.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        return recorder;
    }

    /** Sends the question, checks the query that the stand-in stored, and confirms the dialog, which goes home. */
    static JSONObject submitQuestion(Activity screen, String diseases, String comment, JSONObject voice) throws Exception {
        tap(screen, R.id.upload_userData);
        waitFor(() -> dialog(RESOLVED) != null);
        JSONObject query = Backend.stored("queries").get(0);
        assertEquals(session().get("uid"), query.getString("uid"));
        assertEquals(diseases, query.getString("diseases"));
        assertEquals(comment, query.getString("comment"));
        assertEquals("nr_en", query.getString("lang"));
        assertEquals(voice.getString("id"), query.getString("voice_id"));
        dialog(RESOLVED).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The mask checks FLAG_ACTIVITY_CLEAR_TOP alone, whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, waitForStart(HomeActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(screen.isFinishing());
        return query;
    }

    /** The showing dialog with this message, if any. */
    static AlertDialog dialog(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a missing message into "null", which matches no message used here.
        return dialog != null && dialog.isShowing() && message.equals(String.valueOf(shadowOf(dialog).getMessage())) ? dialog : null;
    }

    /** Whether a view under the screen's window shows the text, e.g. a Snackbar. */
    static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    /**
     * Depth first over the view tree, stopping at the first TextView whose text matches exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
