/*
 * Drives OtpActivity, opened directly by an explicit Intent, through the base class helpers:
 * otpActivity types PHONE, submits it and waits for the code field before a test types any code.
 * The code a user would get by SMS is read back from the last "otp" record the Backend keeps. A
 * test can type that code, a wrong one, or the right one after moving the record's "created" time
 * eleven minutes back so it has expired. Success shows as a started UserInfoActivity with its
 * extras and the session values; refusals show as field errors, dialogs, toasts and no started
 * screen.
 */
package com.dravatec.ricexpert.signup;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.OtpActivity;
import com.dravatec.ricexpert.app.UserInfoActivity;
import com.dravatec.ricexpert.standin.Backend;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SQ4: OtpActivity, which no code starts, run by the explicit Intent the spec names. */
public class OtpActivityTest extends SignupTestBase {

    /**
     * dialog() compares this against the showing dialog's message exactly, so it must match the
     * app's text character for character.
     */
    private static final String EXPIRED = "Your OTP has been Expired. Resnd Your OTP";

    /**
     * Reads the error set on the TextInputLayout with this id; null means the field shows no
     * error.
     */
    private static CharSequence error(OtpActivity otp, int layout) {
        return ((TextInputLayout) otp.findViewById(layout)).getError();
    }

    @Test
    public void theCodeTheStandInChecksOpensRegistration() throws Exception {
        // By the time otpActivity returns, a code has already been requested, so the phone layout
        // is hidden and resend is offered.
        OtpActivity otp = otpActivity("100");
        assertEquals(View.GONE, visibility(otp, R.id.otpphn_layout));
        assertEquals(View.VISIBLE, visibility(otp, R.id.bt_resnd));
        String code = sentOtp().getString("otp");
        assertEquals(PHONE, sentOtp().getString("mobile"));

        type(otp, R.id.otp, code);
        tap(otp, R.id.bt_submit);
        // The next screen gets the keyid, title and language that came in, plus the typed code as
        // user_otp.
        Intent next = waitForStart(UserInfoActivity.class);
        assertEquals("100", next.getStringExtra("keyid"));
        assertEquals("Crop Management", next.getStringExtra("tittle_parent"));
        assertEquals(code, next.getStringExtra("user_otp"));
        assertEquals("English", next.getStringExtra("language"));
        assertTrue(otp.isFinishing());
        // The session's "otp" flag is "2" here, while OtpTest, going through the OTP screen,
        // expects "1".
        assertEquals("2", session().get("otp"));
        assertEquals(PHONE, session().get("phn"));
    }

    @Test
    public void shortPhoneWrongShortAndExpiredCodesAreRefused() throws Exception {
        // Keyid "200" alone, with no title or language, so the phone field still shows. Five
        // digits are refused on the device with the OtpPhn error, and no otp record is stored.
        OtpActivity phone = open(OtpActivity.class, new Intent(app(), OtpActivity.class).putExtra("keyid", "200"));
        type(phone, R.id.otp_phn, "12345");
        tap(phone, R.id.bt_submit);
        assertEquals(phone.getString(R.string.OtpPhn), error(phone, R.id.otpphn_layout));
        assertTrue(Backend.stored("otp").isEmpty());

        OtpActivity otp = otpActivity("100");
        type(otp, R.id.otp, "999999");
        tap(otp, R.id.bt_submit);
        // The wrong code is checked by the server, so the error appears only after the reply, and
        // waitFor polls for it.
        waitFor(() -> error(otp, R.id.otp_layout) != null);
        assertEquals(otp.getString(R.string.OtpError), error(otp, R.id.otp_layout));
        // A four-digit code is refused before any request: the count of shown dialogs does not
        // change and no screen starts.
        int dialogs = ShadowDialog.getShownDialogs().size();
        type(otp, R.id.otp, "1234");
        tap(otp, R.id.bt_submit);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(app()).peekNextStartedActivity());

        // the code is right but was sent eleven minutes ago
        sentOtp().put("created", System.currentTimeMillis() - 11 * 60 * 1000);
        // 11 * 60 * 1000 = 660000 ms back-dates the record; typing its own code then brings up the
        // expired dialog.
        type(otp, R.id.otp, sentOtp().getString("otp"));
        tap(otp, R.id.bt_submit);
        waitFor(() -> dialog(EXPIRED) != null);
        // The positive button asks for a new code. The wait ends once the last record is under
        // 60000 ms old, and the test expects the record count still at one, unlike OtpTest, where
        // a resend leaves two.
        dialog(EXPIRED).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> System.currentTimeMillis() - sentOtp().optLong("created") < 60000);
        assertEquals(1, Backend.stored("otp").size());

        // Expired again so that the negative button can be checked: it goes Home and finishes this
        // screen.
        sentOtp().put("created", System.currentTimeMillis() - 11 * 60 * 1000);
        type(otp, R.id.otp, sentOtp().getString("otp"));
        tap(otp, R.id.bt_submit);
        waitFor(() -> dialog(EXPIRED) != null);
        dialog(EXPIRED).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Masking with the flag isolates that one bit, so other flags set on the Intent don't
        // affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, waitForStart(HomeActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(otp.isFinishing());
    }

    /**
     * Backend.drop makes only the named host and path fail. Dropping check_otp before otpActivity
     * still lets the code request succeed.
     */
    @Test
    public void aLostConnectionShowsTheOfflineMessage() throws Exception {
        // the code came, then the connection drops while it is checked
        Backend.drop("otp-service.example", "/mobile_api/check_otp.php");
        OtpActivity otp = otpActivity("100");
        type(otp, R.id.otp, sentOtp().getString("otp"));
        tap(otp, R.id.bt_submit);
        // ShadowToast counts across the whole test, so the second wait below needs a total of two.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("No internet try again!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).peekNextStartedActivity());

        // and while a code is asked for
        Backend.drop("otp-service.example", "/mobile_api/test_otp.php");
        OtpActivity phone = open(OtpActivity.class, new Intent(app(), OtpActivity.class).putExtra("keyid", "200"));
        type(phone, R.id.otp_phn, PHONE);
        tap(phone, R.id.bt_submit);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("No internet try again!", ShadowToast.getTextOfLatestToast());
        // On failure the phone layout stays visible, so the number can be sent again.
        assertEquals(View.VISIBLE, visibility(phone, R.id.otpphn_layout));
    }
}
