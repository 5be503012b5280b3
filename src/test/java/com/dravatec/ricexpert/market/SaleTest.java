/*
 * Robolectric tests of the sale form that a signed-up user reaches from the market screen. They
 * cover posting a complete offer with a camera photo, the checks on an incomplete form, failed
 * product-type and upload requests, the Odia drawer, and the scaling of a library photo. Inputs
 * are set by choosing spinner positions and typing text, after waiting for each asynchronous
 * spinner reload and for all outstanding replies. Failures are arranged beforehand by passing one
 * endpoint to Backend.drop, after which the tests expect its requests to fail.
 */
package com.dravatec.ricexpert.market;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.AboutUsActivity;
import com.dravatec.ricexpert.app.AllTeamActivity;
import com.dravatec.ricexpert.app.CitationActivity;
import com.dravatec.ricexpert.app.ContactActivity;
import com.dravatec.ricexpert.app.EriceActivity;
import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.LegalActivity;
import com.dravatec.ricexpert.app.PrivaceActivity;
import com.dravatec.ricexpert.app.PurchaseActivity;
import com.dravatec.ricexpert.app.SalesActivity;
import com.dravatec.ricexpert.app.Showitem;
import com.dravatec.ricexpert.standin.Backend;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SaleTest extends MarketTest {

    /** The sale form of a signed-up user, reached with the market's sell button. */
    static SalesActivity saleForm(int languageButton) throws Exception {
        // signUp runs first, as the form is for a signed-up user; languageButton picks the
        // language on the market screen.
        signUp();
        EriceActivity erice = erice(languageButton);
        // The showcase control is the sell button, and the Intent it starts is built into a
        // SalesActivity.
        erice.findViewById(R.id.showcase).performClick();
        return open(SalesActivity.class, next(erice));
    }

    @Test
    public void saleFormPostsAnOfferWithPhotoThatTheListShows() throws Exception {
        SalesActivity sale = saleForm(R.id.eng_btn);
        Spinner category = sale.findViewById(R.id.stateSpinner);
        Spinner product = sale.findViewById(R.id.varietySpinner);
        // Both spinners fill asynchronously, and choosing a category before its four rows exist
        // would select nothing.
        waitFor(() -> category.getCount() == 4 && product.getAdapter() != null);
        choose(sale, R.id.stateSpinner, 1);
        // Choosing category 1 reloads the products; the wait ends once the list has two rows with
        // the expected variety at position 1.
        waitFor(() -> product.getCount() == 2 && product.getItemAtPosition(1).equals("Lalat"));
        // the reply to the first automatic category choice may come last: wait for every reply
        waitForReplies();
        assertEquals("Lalat", product.getItemAtPosition(1));
        choose(sale, R.id.varietySpinner, 1);
        // These are the quantity and price unit spinners; the row asserted below shows the choices
        // as quintal for the quantity and ton for the price.
        choose(sale, R.id.spinner, 2);
        choose(sale, R.id.quoted_spinner, 3);
        ((EditText) sale.findViewById(R.id.quantity)).setText("25");
        ((EditText) sale.findViewById(R.id.quoted)).setText("2100");
        ((EditText) sale.findViewById(R.id._details)).setText("Sun dried, 14% moisture");
        sale.findViewById(R.id.upload).performClick();
        // The upload button opens a chooser dialog, and item 0 is expected to start the camera, as
        // the next assertion checks.
        AlertDialog photo = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(photo).clickOnItem(0);
        // The camera is started for a result, so it is read from the for-result queue;
        // receiveResult then hands back a 40 by 30 bitmap under "data", as a camera does.
        Intent camera = shadowOf(sale).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(sale).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        sale.findViewById(R.id.usersubmit).performClick();
        // Home opens once the server has taken the offer (the camera's Intent was started before it)
        waitFor(() -> shadowOf(sale).peekNextStartedActivity().getComponent() != null);
        Intent home = next(sale);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The list is opened only after the latest dialog closes, which ends this submission's
        // work.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        PurchaseActivity offers = offers();
        ListView list = offers.findViewById(R.id.listView);
        // Three rows: the two offers the other tests list plus the one just posted, which the
        // newest-first order puts at row 0.
        waitFor(() -> list.getAdapter() != null && list.getCount() == 3);
        View row = row(list, 0);
        // Name, phone, mail and place are not typed on this form, so they come from the signed-up
        // user.
        assertRow(row, "Sita Das", "9437012345", "sita.das@example.in", "Odisha,Puri,Nimapara", "Paddy", "Lalat",
                "25quintal ", "Sun dried, 14% moisture", "2100 /ton / quintal");
        row.findViewById(R.id.imageViewProduct).performClick();
        // the photo taken, as the stand-in saved it
        waitForPhoto(open(Showitem.class, next(offers)), 40);
    }

    @Test
    public void submitOfAnIncompleteFormFailsWithItsMessages() throws Exception {
        SalesActivity sale = saleForm(R.id.eng_btn);
        Spinner category = sale.findViewById(R.id.stateSpinner);
        waitFor(() -> category.getCount() == 4);
        // Nothing is chosen or typed yet, and the checks do not stop at the first failure: each
        // reports as a toast or a field error, followed by a final failure toast.
        sale.findViewById(R.id.usersubmit).performClick();
        assertTrue(ShadowToast.showedToast("Select Product Type"));
        assertTrue(ShadowToast.showedToast("No image Attached !"));
        assertEquals("Sending failed !", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter a valid quantity", ((EditText) sale.findViewById(R.id.quantity)).getError().toString());
        assertEquals("Quoted price cannot be Empty", ((EditText) sale.findViewById(R.id.quoted)).getError().toString());
        // A null here means no screen was started while the checks failed.
        assertNull(next(sale));

        // a product type alone is not enough: the empty quantity and both units still count
        choose(sale, R.id.stateSpinner, 1);
        // Lets the product reload for the chosen type finish before the fields are filled and the
        // form is submitted again.
        waitForReplies();
        ((EditText) sale.findViewById(R.id.quoted)).setText("2100");
        ((EditText) sale.findViewById(R.id._details)).setText("Sun dried");
        // Reset so showedToast sees only the toasts of the second submission.
        ShadowToast.reset();
        sale.findViewById(R.id.usersubmit).performClick();
        // The quantity and price unit spinners are still at position 0, which counts as not
        // chosen.
        assertTrue(ShadowToast.showedToast("Select Quantity"));
        assertTrue(ShadowToast.showedToast("Select Price Unit"));
        assertEquals("Sending failed !", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter a valid quantity", ((EditText) sale.findViewById(R.id.quantity)).getError().toString());
        assertNull(next(sale));
    }

    @Test
    public void submitWhenTheProductTypesFailedToLoadAsksForOne() throws Exception {
        // The product-type request is dropped, so the category spinner never gets its types and
        // submit has to report the missing type.
        Backend.drop("crop-portal.example", "/mobile_api/crop_ctgy.php");
        SalesActivity sale = saleForm(R.id.eng_btn);
        // Waits for every reply so the failed request has settled before submitting.
        waitForReplies();
        sale.findViewById(R.id.usersubmit).performClick();
        assertTrue(ShadowToast.showedToast("Select Product Type"));
        assertEquals("Sending failed !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedUploadIsReportedAndKeepsTheFormOpen() throws Exception {
        // Only the final upload endpoint is dropped, so the form fills as usual and fails only on
        // submit.
        Backend.drop("crop-portal.example", "/mobile_api/sale_crop.php");
        SalesActivity sale = saleForm(R.id.eng_btn);
        Spinner category = sale.findViewById(R.id.stateSpinner);
        waitFor(() -> category.getCount() == 4);
        choose(sale, R.id.stateSpinner, 1);
        waitForReplies();
        choose(sale, R.id.spinner, 2);
        choose(sale, R.id.quoted_spinner, 2);
        ((EditText) sale.findViewById(R.id.quantity)).setText("25");
        ((EditText) sale.findViewById(R.id.quoted)).setText("2100");
        ((EditText) sale.findViewById(R.id._details)).setText("Sun dried");
        sale.findViewById(R.id.usersubmit).performClick();
        // The upload reply arrives asynchronously, so the test waits for the failure toast; the
        // form then stays open with its typed quantity intact.
        waitFor(() -> "Sending failed !".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(sale));
        assertEquals("25", text(sale, R.id.quantity));
    }

    @Test
    public void odiaDrawerItemsOpenTheirScreens() throws Exception {
        // ori_btn makes the form Odia; its drawer's first six items map in order to the six
        // screens listed.
        SalesActivity sale = saleForm(R.id.ori_btn);
        Menu menu = ((NavigationView) sale.findViewById(R.id.nav_view)).getMenu();
        Class<?>[] screens = {AboutUsActivity.class, ContactActivity.class, AllTeamActivity.class,
                CitationActivity.class, PrivaceActivity.class, LegalActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Calls the activity's listener directly instead of tapping, so the drawer need not be
            // open.
            sale.onNavigationItemSelected(menu.getItem(i));
            assertEquals(screens[i].getName(), next(sale).getComponent().getClassName());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLibraryPhotoIsShownAtHalfItsSize() throws Exception {
        // NATIVE graphics mode gives real bitmap sizes: an 820 by 640 pick is expected to be shown
        // at 410 by 320, half of each side.
        Bitmap shown = pickFromLibrary(saleForm(R.id.eng_btn), 820, 640);
        assertEquals(410, shown.getWidth());
        assertEquals(320, shown.getHeight());
    }
}
