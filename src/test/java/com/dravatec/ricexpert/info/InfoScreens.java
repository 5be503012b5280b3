package com.dravatec.ricexpert.info;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dravatec.ricexpert.AppTest;
import com.dravatec.ricexpert.R;
import com.google.android.material.navigation.NavigationView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps through the app's screens shared by the info-area tests. */
abstract class InfoScreens extends AppTest {

    /** Opens the screen that from started last, which must be of class to, and waits for its load. */
    static <T extends Activity> T follow(Activity from, Class<T> to) throws Exception {
        // getNextStartedActivity consumes the intent, so a started screen can be followed only
        // once. If nothing started, next is null and the following line fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return openLoaded(to, next);
    }

    /** Taps the view with id on from and opens the screen it starts, of class to. */
    static <T extends Activity> T tap(Activity from, int id, Class<T> to) throws Exception {
        from.findViewById(id).performClick();
        return follow(from, to);
    }

    /** Opens a screen and waits until its latest dialog is hidden. */
    static <T extends Activity> T openLoaded(Class<T> screen, Intent intent) throws Exception {
        T activity = open(screen, intent);
        // Screens that show no dialog pass at once. Only the latest dialog is checked.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
        return activity;
    }

    /** Opens the drawer, taps its item at index and gives the Intent that started (null if none). */
    static Intent pick(Activity activity, int index) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        MenuBuilder menu = (MenuBuilder) ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // performItemAction runs the item's listener as a tap would. The drawer is opened first,
        // without animation, so the menu is in its open state.
        menu.performItemAction(menu.getItem(index), 0);
        // null when the item starts no activity; name turns that into "nothing".
        return shadowOf(activity).getNextStartedActivity();
    }

    static String name(Intent intent) {
        return intent == null ? "nothing" : intent.getComponent().getClassName();
    }

    /** Lays the list out and gives its row at index. */
    static View row(ViewGroup list, int index) {
        // An exact 1000x3000 px size makes the adapter create rows. getChildAt only sees rows that
        // fit, so a row past 3000 px reads as null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(index);
    }

    /** The text of the view with id in each row of the list. */
    static List<String> texts(ViewGroup list, int id) {
        // Lays the list out first; without it getChildCount is 0 and the result would be empty.
        row(list, 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

}
