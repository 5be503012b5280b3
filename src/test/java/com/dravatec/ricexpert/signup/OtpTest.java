/*
 * Reaches the OTP screen the way a user does, through Home, the advisory hub and its consult
 * button, and walks its two steps on one screen. Submitting a phone number reveals the code field,
 * its own submit button and a countdown. Submitting the code the Backend recorded opens
 * UserInfoActivity. Refusals are read as toasts, or as text found anywhere in the window by
 * shows(), such as a Snackbar. Expiry is tested by moving the record's "created" time back.
 */
package com.dravatec.ricexpert.signup;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.OTP;
import com.dravatec.ricexpert.app.UserInfoActivity;
import com.dravatec.ricexpert.standin.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SQ3: OTP sign-up, reached from the hub's "consult expert" with nobody signed up. */
public class OtpTest extends SignupTestBase {

    /**
     * Each call walks from the launcher, so it returns a fresh OTP screen; its Intent carries
     * keyid "200", which the tests later find on UserInfoActivity.
     */
    private static OTP otpScreen() {
        tap(advisoryHub(), R.id.consult_btn);
        return follow(OTP.class);
    }

    @Test
    public void theCodeTheStandInGotOpensRegistration() throws Exception {
        OTP otp = otpScreen();
        type(otp, R.id.otp_phn, PHONE);
        tap(otp, R.id.bt_submit);
        waitFor(() -> visibility(otp, R.id.otp_layout) == View.VISIBLE);
        assertEquals(View.GONE, visibility(otp, R.id.bt_submit));
        assertEquals(View.VISIBLE, visibility(otp, R.id.otp_submit));
        assertTrue(text(otp, R.id.counter).startsWith("Remaining time : "));
        JSONObject sent = sentOtp();
        assertEquals(PHONE, sent.getString("mobile"));
        String code = sent.getString("otp");

        // the server checks the code: typed eleven minutes after it was sent, it opens nothing
        sent.put("created", System.currentTimeMillis() - 11 * 60 * 1000);
        type(otp, R.id.otp, code);
        tap(otp, R.id.otp_submit);
        waitFor(() -> shows(otp, "OTP mismatch"));
        assertNull(shadowOf(app()).peekNextStartedActivity());
        // Resetting "created" to now makes the same record valid again. The code typed earlier is
        // still in the field, so a second tap succeeds without retyping.
        sent.put("created", System.currentTimeMillis());
        tap(otp, R.id.otp_submit);
        Intent next = waitForStart(UserInfoActivity.class);
        assertEquals("OTP verified successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("200", next.getStringExtra("keyid"));
        assertEquals(code, next.getStringExtra("user_otp"));
        assertTrue(otp.isFinishing());
        // The session's "otp" flag is "1" after this screen, where OtpActivity leaves "2".
        assertEquals("1", session().get("otp"));
        assertEquals(PHONE, session().get("phn"));
    }

    @Test
    public void shortNumbersAndWrongCodesAreRefusedAndResendSendsANewCode() throws Exception {
        OTP otp = otpScreen();
        // Five characters are refused on the device by a toast, before any request is sent.
        type(otp, R.id.otp_phn, "98765");
        tap(otp, R.id.bt_submit);
        assertEquals("Enter Valid Phone Number", ShadowToast.getTextOfLatestToast());
        // ten characters but nine digits: the stand-in refuses it
        type(otp, R.id.otp_phn, "98765 4321");
        tap(otp, R.id.bt_submit);
        waitFor(() -> shows(otp, "OTP issue"));
        assertTrue(Backend.stored("otp").isEmpty());

        type(otp, R.id.otp_phn, PHONE);
        tap(otp, R.id.bt_submit);
        waitFor(() -> visibility(otp, R.id.otp_layout) == View.VISIBLE);
        // An empty code and a wrong code each get their own message, and neither starts a screen.
        tap(otp, R.id.otp_submit);
        waitFor(() -> shows(otp, "OTP is empty"));
        type(otp, R.id.otp, "999999");
        tap(otp, R.id.otp_submit);
        waitFor(() -> shows(otp, "OTP mismatch"));
        assertNull(shadowOf(app()).peekNextStartedActivity());

        // Advancing the main looper by 61 seconds runs out the countdown, after which resend
        // shows. Resending adds a second record, and the last record's code then succeeds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, visibility(otp, R.id.bt_resnd));
        tap(otp, R.id.bt_resnd);
        waitFor(() -> visibility(otp, R.id.bt_resnd) == View.GONE);
        assertEquals(2, Backend.stored("otp").size());
        type(otp, R.id.otp, sentOtp().getString("otp"));
        tap(otp, R.id.otp_submit);
        waitForStart(UserInfoActivity.class);
    }
}
