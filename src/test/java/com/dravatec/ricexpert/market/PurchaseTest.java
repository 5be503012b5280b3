/*
 * Robolectric tests of the list of offers that offers() opens. They wait for its two offers to
 * load, then check each row's fields. They also check that the call, mail and photo controls on a
 * row start the dialer, the mail app and Showitem.
 */
package com.dravatec.ricexpert.market;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.PurchaseActivity;
import com.dravatec.ricexpert.app.Showitem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PurchaseTest extends MarketTest {

    /**
     * Waits until the adapter is set and holds exactly two rows, so callers can read rows 0 and 1
     * without racing the asynchronous load; any other count keeps the condition false.
     */
    static ListView offerList(PurchaseActivity offers) throws Exception {
        ListView list = offers.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getCount() == 2);
        return list;
    }

    @Test
    public void buyListsAllOffersNewestFirst() throws Exception {
        PurchaseActivity offers = offers();
        ListView list = offerList(offers);
        assertEquals(View.GONE, offers.findViewById(R.id.imageView5).getVisibility());
        // Row 0 is the newer offer and has no mail address, so its mail field is the empty string.
        assertRow(row(list, 0), "Bhaben Gogoi", "9864003344", "", "Assam,Jorhat,Titabar", "Rice", "Joha Rice", "500kilogram ",
                "Aromatic joha, milled this season", "90 /kilogram / quintal");
        assertEquals("Swarna", text(row(list, 1), R.id.txtName5));
    }

    @Test
    public void callAndMailOpenTheDialerAndTheMailApp() throws Exception {
        PurchaseActivity offers = offers();
        ListView list = offerList(offers);
        View withoutMail = row(list, 0);
        // Because row 0's mail address is empty, both the mail row and its button are hidden
        // rather than shown blank.
        assertEquals(View.GONE, withoutMail.findViewById(R.id.r3).getVisibility());
        assertEquals(View.GONE, withoutMail.findViewById(R.id.mail).getVisibility());

        View seller = row(list, 1);
        seller.findViewById(R.id.call).performClick();
        Intent dial = next(offers);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9437001122", dial.getDataString());
        // The flag is tested as a bit mask because other flags may be set on the same Intent.
        assertTrue((dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        seller.findViewById(R.id.mail).performClick();
        Intent mail = next(offers);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("ramesh.behera@example.in", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void productPhotoOpensFullScreen() throws Exception {
        PurchaseActivity offers = offers();
        row(offerList(offers), 0).findViewById(R.id.imageViewProduct).performClick();
        Intent show = next(offers);
        // The "key" extra carries the photo's full address, and Showitem's title below is its last
        // path segment.
        assertEquals("https://riceportal.example/admin/upload/product/joha_rice.jpg", show.getStringExtra("key"));
        assertTrue((show.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Showitem item = open(Showitem.class, show);
        assertEquals("joha_rice.jpg", text(item, R.id.title));
        waitForPhoto(item, 64);
        // Tapping delete is expected to finish Showitem, so the test checks isFinishing rather
        // than a started screen.
        item.findViewById(R.id.delete).performClick();
        assertTrue(item.isFinishing());
    }
}
