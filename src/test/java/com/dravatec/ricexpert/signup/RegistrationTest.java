/*
 * Covers the registration form reached after phone verification. The phone field arrives filled
 * and locked, and the state, district and block spinners fill in a cascade from server lists. A
 * location fix or a typed address fills the address. A valid submit stores a user with the
 * Backend, writes the session and starts the next screen over Home: the query screen by default,
 * or the sale form when "crop_sale" is saved. Offline or invalid submits keep the form open and
 * start nothing, and the last test repeats the spinner check for each language key.
 */
package com.dravatec.ricexpert.signup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.CombineNewsAndExpert;
import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.OTP;
import com.dravatec.ricexpert.app.ReportActivity;
import com.dravatec.ricexpert.app.SalesActivity;
import com.dravatec.ricexpert.app.UserInfoActivity;
import com.dravatec.ricexpert.standin.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SQ5: registration (UserInfoActivity), reached through OTP. */
public class RegistrationTest extends SignupTestBase {

    @Test
    public void registrationStoresTheUserAndOpensTheQueryScreen() throws Exception {
        CombineNewsAndExpert hub = advisoryHub();
        tap(hub, R.id.consult_btn);
        String code;
        // The code is read after verifyPhone, while the last otp record is still the one whose
        // code was typed.
        UserInfoActivity form = verifyPhone(follow(OTP.class));
        code = sentOtp().getString("otp");
        assertEquals(PHONE, text(form, R.id.user_phone));
        assertFalse(form.findViewById(R.id.user_phone).isEnabled());

        // states() waits for all four state entries and the prompt's empty district adapter, so
        // replies for the chosen state arrive after them and are not overwritten.
        Spinner states = states(form);
        Spinner districts = form.findViewById(R.id.district);
        Spinner blocks = form.findViewById(R.id.block);
        assertEquals("Select a State", states.getSelectedItem());
        // Position 1 is the first real state after the prompt. Its districts and blocks arrive by
        // reply, and a block count of two means the chain has finished.
        states.setSelection(1);
        waitFor(() -> blocks.getCount() == 2);
        assertEquals("Odisha", states.getSelectedItem());
        assertEquals("Cuttack", districts.getSelectedItem());
        assertEquals("Puri", districts.getItemAtPosition(1));
        assertEquals("Salepur", blocks.getSelectedItem());

        type(form, R.id.user_name, "Ramesh Behera");
        // Tapping the location button and then its checkbox enables the address field for typing
        // and hides the checkbox.
        tap(form, R.id.geolocation_button_id);
        tap(form, R.id.checkbox_geolocation_id);
        assertTrue(form.findViewById(R.id.user_location).isEnabled());
        assertEquals(View.INVISIBLE, visibility(form, R.id.checkbox_geolocation_id));
        type(form, R.id.user_location, "Salepur, Cuttack");
        // offline the form stays, to be sent again
        ConnectivityManager network = app().getSystemService(ConnectivityManager.class);
        // The live network info is kept so it can be restored after the offline submit.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        tap(form, R.id.usersubmit);
        assertEquals("No internet try again!", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // the last start is still the location permission request, not HomeActivity
        assertNull(shadowOf(app()).peekNextStartedActivity().getComponent());
        shadowOf(network).setActiveNetworkInfo(online);
        tap(form, R.id.usersubmit);

        // The two starts are read in order: ReportActivity first with no extras, then Home
        // carrying the language.
        assertNull(waitForStart(ReportActivity.class).getExtras());
        assertEquals("English", startedIntent(HomeActivity.class).getStringExtra("language"));
        assertTrue(form.isFinishing());
        JSONObject user = Backend.stored("users").get(0);
        assertEquals("Ramesh Behera", user.getString("name"));
        assertEquals(PHONE, user.getString("mob"));
        assertEquals("Salepur, Cuttack", user.getString("address"));
        // These are the ids stored for the chosen state and its default district.
        assertEquals("1", user.getString("state_id"));
        assertEquals("11", user.getString("district_id"));
        // The session uid is the id the Backend gave the new user, and the session otp now holds
        // the typed code.
        assertEquals(user.getString("id"), session().get("uid"));
        assertEquals(code, session().get("otp"));
        assertEquals("Ramesh Behera", session().get("name"));

        // the session keeps the user: "consult expert" now opens the query screen at once (SQ2)
        tap(hub, R.id.consult_btn);
        // startedIntent reads the next start without waiting, because the session already holds a
        // user and no reply is needed.
        assertNull(startedIntent(ReportActivity.class).getExtras());
    }

    @Test
    public void sellerSignUpOpensTheSaleFormOnce() throws Exception {
        // what EriceActivity's "sell" does with nobody signed up (EriceActivity:296-305)
        app().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putString("crop_sale", "sales").commit();
        OTP otp = open(OTP.class, new Intent(app(), OTP.class).putExtra("keyid", "200").putExtra("language", "English"));
        assertNull(register(verifyPhone(otp), SalesActivity.class).getExtras());
        // The key is removed once it has been used, so the sale form opens only for this one
        // sign-up.
        assertFalse(app().getSharedPreferences("mypref", Context.MODE_PRIVATE).contains("crop_sale"));
    }

    @Test
    public void aLocationFixFillsTheAddressAndAnInvalidFormIsRefused() throws Exception {
        tap(advisoryHub(), R.id.consult_btn);
        // Built with an ActivityController instead of open(), so the test can drive pause, stop
        // and destroy at the end.
        ActivityController<UserInfoActivity> screen = Robolectric.buildActivity(UserInfoActivity.class, phoneVerified(follow(OTP.class))).setup();
        UserInfoActivity form = screen.get();
        // Waits for the lists only so that their replies don't land in the middle of the location
        // checks.
        states(form);
        // With fine location granted, the button registers the form for updates. With the network
        // provider off, it shows the enable message instead of a fix.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tap(form, R.id.geolocation_button_id);
        LocationManager locations = (LocationManager) form.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Enable GPS and Internet", ShadowToast.getTextOfLatestToast());
        // The toast count is kept to prove that the fix below adds no toast.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(20.46);
        fix.setLongitude(85.88);
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Latitude: 20.46\n Longitude: 85.88", text(form, R.id.user_location));
        assertEquals(toasts, ShadowToast.shownToastCount());

        // no name, and the state still at its prompt: the form stays for the user to mend
        tap(form, R.id.usersubmit);
        // showedToast searches all toasts, because the state message is followed by the failure
        // toast, which is the latest.
        assertTrue(ShadowToast.showedToast("Select a State"));
        assertEquals("User registration failed !", ShadowToast.getTextOfLatestToast());
        assertEquals("enter a valid user name", ((android.widget.EditText) form.findViewById(R.id.user_name)).getError().toString());
        assertFalse(form.isFinishing());
        // the last start is still the location permission request, not HomeActivity
        assertNull(shadowOf(app()).peekNextStartedActivity().getComponent());
        assertTrue(Backend.stored("users").isEmpty());

        // leaving the form ends its location updates
        assertTrue(shadowOf(locations).getLocationUpdateListeners().contains(form));
        // Back press and then full teardown; afterward the listener list no longer holds the form.
        form.onBackPressed();
        screen.pause().stop().destroy();
        assertFalse(shadowOf(locations).getLocationUpdateListeners().contains(form));
    }

    @Test
    public void submittingBeforeTheStateListCameAsksForAState() throws Exception {
        // With the state list failing, the spinner stays empty, and a submit with a name still
        // fails for want of a state.
        Backend.drop("cropinfo.example", "/mobile_api/state_list.php");
        tap(advisoryHub(), R.id.consult_btn);
        UserInfoActivity form = verifyPhone(follow(OTP.class));
        type(form, R.id.user_name, "Ramesh Behera");
        tap(form, R.id.usersubmit);
        assertTrue(ShadowToast.showedToast("Select a State"));
        assertEquals("User registration failed !", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void listsComeFromTheLanguageFolder() throws Exception {
        // Each row holds a language key (null for none set), then the expected state, default
        // district and default block after choosing position 1. The "asami" row expects the same
        // block text as the null row.
        String[][] cases = {
                {null, "Odisha", "Cuttack", "Salepur"},
                {"hindi", "\u0913\u0921\u093f\u0936\u093e", "\u0915\u091f\u0915", "\u0938\u093e\u0932\u0947\u092a\u0941\u0930"},
                {"asami", "\u0993\u09a1\u09bc\u09bf\u09b6\u09be", "\u0995\u099f\u0995", "Salepur"},
                {"Odiya", "\u0b13\u0b21\u0b3c\u0b3f\u0b36\u0b3e", "\u0b15\u0b1f\u0b15", "\u0b38\u0b3e\u0b32\u0b47\u0b2a\u0b41\u0b30"}};
        for (String[] c : cases) {
            setLanguage(c[0]);
            // Opened directly with keyid "200", bypassing OTP, because only the lists are checked.
            UserInfoActivity form = open(UserInfoActivity.class, new Intent().putExtra("keyid", "200"));
            Spinner states = states(form);
            Spinner blocks = form.findViewById(R.id.block);
            assertEquals("Select a State", states.getItemAtPosition(0));
            states.setSelection(1);
            waitFor(() -> blocks.getCount() == 2);
            assertEquals(c[1], states.getSelectedItem());
            assertEquals(c[2], ((Spinner) form.findViewById(R.id.district)).getSelectedItem());
            assertEquals(c[3], blocks.getSelectedItem());
        }
    }
}
