package com.dravatec.ricexpert.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravatec.ricexpert.AppTest;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.CategorySubActivity;
import com.dravatec.ricexpert.app.CitationActivity;
import com.dravatec.ricexpert.app.DescriptionActivity;
import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.PrivaceActivity;
import com.dravatec.ricexpert.app.SubSubCategoey;
import com.google.android.material.navigation.NavigationView;

import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The app's own way from the launcher to the screens of this area, shared by the home and practice tests. */
public abstract class HomeFlow extends AppTest {

    /** The Intent of the screen this one started last, checked to name the expected screen. */
    public static Intent next(Activity activity, Class<? extends Activity> expected) {
        Intent intent = next(activity);
        assertNotNull("no screen started", intent);
        // Screens are matched by the class name of the Intent's component.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lets the main looper run its layout passes, e.g. the selection callbacks of spinners and lists. */
    public static void settle() {
        // Advancing the clock 500 ms also runs the tasks posted with delays up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the Home grid card at a position and opens its CategorySubActivity once the rows have loaded. */
    static CategorySubActivity category(HomeActivity home, int position) throws Exception {
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        // Without a layout pass the holder at the position is null.
        settle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        CategorySubActivity sub = open(CategorySubActivity.class, next(home, CategorySubActivity.class));
        // The screen is returned only after its rows have arrived.
        rows(sub, R.id.sub_list);
        return sub;
    }

    /** The screen's list once its rows have arrived. */
    static ListView rows(Activity activity, int list) throws Exception {
        ListView rows = activity.findViewById(list);
        // The adapter stays null until the reply has been bound.
        waitFor(() -> rows.getAdapter() != null);
        return rows;
    }

    /** Taps a row of the list and returns the Intent it starts. */
    static Intent tapRow(Activity activity, int list, int position, Class<? extends Activity> expected) throws Exception {
        ListView rows = rows(activity, list);
        // A null convertView builds a fresh row; the position also serves as the row id.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        return next(activity, expected);
    }

    /** Opens DescriptionActivity and waits for its text and image grid. */
    static DescriptionActivity description(Intent intent) throws Exception {
        DescriptionActivity description = open(DescriptionActivity.class, intent);
        WebView text = description.findViewById(R.id.webview);
        RecyclerView images = description.findViewById(R.id.recycler_view_des);
        // Both the page and the image grid must be loaded before the screen is used.
        waitFor(() -> shadowOf(text).getLastLoadData() != null && images.getAdapter() != null);
        return description;
    }

    /** Home (in the language of the button), first grid card, its first row (with children), and that row's first leaf. */
    static DescriptionActivity firstLeaf(int languageButton) throws Exception {
        CategorySubActivity sub = category(home(languageButton), 0);
        // Row 0 of the first card has children, so it leads to SubSubCategoey.
        SubSubCategoey subSub = open(SubSubCategoey.class, tapRow(sub, R.id.sub_list, 0, SubSubCategoey.class));
        return description(tapRow(subSub, R.id.list_subcat, 0, DescriptionActivity.class));
    }

    static String html(DescriptionActivity description) {
        return page(description.findViewById(R.id.webview));
    }

    /** The page a WebView was given, which must come base64-encoded so that Indic text, '#' and '%' arrive whole. */
    public static String page(WebView view) {
        ShadowWebView.LoadData data = shadowOf(view).getLastLoadData();
        // Any other encoding fails here, not later at the text checks.
        assertEquals("base64", data.encoding);
        // The decoded bytes are read as UTF-8 so that Indic text compares equal.
        return new String(Base64.decode(data.data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** Opens the drawer and taps its Citation and privacy items (4th and 5th), which must open their screens. */
    public static void drawerOpensCitationAndPrivacy(Activity activity) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        ((MenuBuilder) menu).performItemAction(menu.getItem(3), 0);
        next(activity, CitationActivity.class);
        ((MenuBuilder) menu).performItemAction(menu.getItem(4), 0);
        next(activity, PrivaceActivity.class);
    }
}
