package com.dravatec.ricexpert.market;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.dravatec.ricexpert.AppTest;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.EriceActivity;
import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.LangchooseActivity;
import com.dravatec.ricexpert.app.PurchaseActivity;
import com.dravatec.ricexpert.app.SessionManagement;
import com.dravatec.ricexpert.app.Showitem;
import com.dravatec.ricexpert.standin.Backend;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The buy/sell screens as the app reaches them: launcher, a language, Home, then the e-market button. */
abstract class MarketTest extends AppTest {

    static EriceActivity erice() {
        return erice(R.id.eng_btn);
    }

    static EriceActivity erice(int languageButton) {
        // Starts from the launcher as a user would, so whatever the chooser and Home pass along
        // reaches the market.
        Activity chooser = Robolectric.buildActivity(LangchooseActivity.class).setup().get();
        chooser.findViewById(languageButton).performClick();
        HomeActivity home = open(HomeActivity.class, next(chooser));
        home.findViewById(R.id.erice_btn).performClick();
        return open(EriceActivity.class, next(home));
    }

    /** The list of all offers, opened with the market's buy button. */
    static PurchaseActivity offers() {
        EriceActivity market = erice();
        market.findViewById(R.id.purchase_btn).performClick();
        return open(PurchaseActivity.class, next(market));
    }

    /** A user as OTP and registration leave it: the session on the phone and the user on the server. */
    static void signUp() throws Exception {
        // The session id "7" must match the id of the user stored on the server below.
        new SessionManagement(RuntimeEnvironment.getApplication()).createLoginSession(
                "Sita Das", "9437012345", "sita.das@example.in", "Nimapara", "7", "1", null);
        Backend.store("users", new JSONObject().put("id", "7").put("name", "Sita Das").put("mob", "9437012345")
                .put("email", "sita.das@example.in").put("address", "Nimapara").put("state_id", "1").put("district_id", "12"));
    }

    /** Picks a spinner entry as a tap would, and lets its listener run. */
    static Spinner choose(Activity screen, int spinner, int position) {
        Spinner view = screen.findViewById(spinner);
        view.setSelection(position);
        // setSelection alone does not run the listener in this test. Idling the main looper runs
        // onItemSelected before the view is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** The list's rows, laid out. */
    static View row(ListView list, int position) {
        // Unspecified measure specs, then a 1000x5000 layout. A row past 5000 px gets no child
        // view and reads as null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(position);
    }

    /** Asserts a row's name, mobile, email, location, category, product, quantity, details and price. */
    static void assertRow(View row, String... cells) {
        // The order follows the Javadoc, not the id names: txtName9 is the email and txtName3 the
        // location.
        int[] ids = {R.id.txtName, R.id.txtName2, R.id.txtName9, R.id.txtName3, R.id.txtName4, R.id.txtName5,
                R.id.txtName6, R.id.txtName7, R.id.txtName8};
        // cells must hold at least nine values. Fewer throws ArrayIndexOutOfBoundsException, and
        // extra values are ignored.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(cells[i], text(row, ids[i]));
        }
    }

    /** Waits until Showitem shows the downloaded photo of this width. */
    static void waitForPhoto(Showitem item, int width) throws Exception {
        ImageView image = item.findViewById(R.id.loadimage);
        // The width check waits for this particular photo rather than for any bitmap.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width);
    }

}
