package com.dravatec.ricexpert;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravatec.ricexpert.app.AsamiSplashActivity;
import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.LangchooseActivity;

import com.dravatec.ricexpert.standin.Backend;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the stand-in backend runs, and the main looper can be driven until a reply shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Runs before every test of every subclass, so each test starts after Backend.start and
     * clearStored.
     */
    @Before
    public void startStandIn() throws Exception {
        Backend.start();
        Backend.clearStored();
    }

    /** Runs the main looper until the condition holds (the app's network work runs on real threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 500 rounds of 20 ms, about 10 s. The sleep gives worker threads
        // time to post their results before the next idle.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after the loop runs callbacks posted during the last sleep before the
        // final check.
        shadowOf(Looper.getMainLooper()).idle();
        // If the condition never held, the test fails here instead of going on with stale views.
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Waits until every progress dialog the screen showed is hidden again (each reply hides its own). */
    public static void waitForReplies() throws InterruptedException {
        // The first idle lets dialogs shown by posted work appear before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // A dialog counts as open only while it is showing and its window is visible. If no dialog
        // was shown, this holds at once.
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && d.getWindow().getDecorView().getVisibility() == View.VISIBLE));
    }

    /** Selects a spinner row, then waits until every request it started has its reply. */
    public static void pick(Spinner spinner, int position) throws InterruptedException {
        // Selecting the row that is already selected fires no selection listener, so it starts no
        // request.
        spinner.setSelection(position);
        waitForReplies();
    }

    /** Opens a screen with the Intent that started it. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The Intent of the screen that this one started last, or null. */
    public static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Opens a screen and rotates it before its fetches run; the old screen's windows go as Android removes
     * them, then every fetch runs and the new screen's dialog closes. Returns how many fetches ran.
     */
    public static int rotateWhileLoading(Class<? extends Activity> screen, Intent intent) throws InterruptedException {
        List<Runnable> fetches = new ArrayList<>();
        // Async tasks are queued here instead of running, so the rotation happens before any
        // fetch.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        Activity old = controller.get();
        controller.recreate();
        // recreate does not close the old activity's windows. Closing them here keeps its dialogs
        // from counting as showing.
        WindowManagerGlobal.getInstance().closeAll(old.getActivityToken(), "Activity", screen.getSimpleName());
        // The fetches run on this thread only now, after both screens exist. The returned count
        // covers fetches started by both the old and the new screen.
        fetches.forEach(Runnable::run);
        // Only the latest dialog is checked, and that is the new screen's.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return fetches.size();
    }

    /** Taps a language on the launcher (Assamese through its splash) and opens Home once its grid has loaded. */
    public static HomeActivity home(int languageButton) throws Exception {
        // A null Intent opens the launcher the way the home screen would.
        LangchooseActivity chooser = open(LangchooseActivity.class, null);
        chooser.findViewById(languageButton).performClick();
        Intent next = next(chooser);
        // For Assamese, Home's Intent comes from the splash's next button, not from the launcher.
        if (languageButton == R.id.assamese_btn) {
            AsamiSplashActivity splash = open(AsamiSplashActivity.class, next);
            splash.findViewById(R.id.nextButton_id).performClick();
            next = next(splash);
        }
        HomeActivity home = open(HomeActivity.class, next);
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        return home;
    }

    /** Stores the language as LangchooseActivity does; null leaves it unset (Odia). */
    public static void setLanguage(String language) {
        // commit writes synchronously, so the value is stored before the screen under test reads
        // it. A null value removes the key.
        RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit()
                .putString("key_name", language).commit();
    }

    /**
     * Taps the screen's photo button, chooses "Choose from Library" and picks a JPEG of this size from the
     * picture store; returns the bitmap that the screen then shows.
     */
    public static Bitmap pickFromLibrary(Activity screen, int width, int height) throws Exception {
        ContentValues entry = new ContentValues();
        entry.put(MediaStore.Images.Media.DISPLAY_NAME, "library.jpg");
        entry.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The insert gives a content Uri. Its DATA column names the file that then receives the
        // JPEG bytes, so the screen can decode the picked image.
        Uri picked = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, entry);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The bitmap is blank; only its width and height are carried into the JPEG.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        try (Cursor stored = screen.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            stored.moveToFirst();
            File file = new File(stored.getString(0));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), jpeg.toByteArray());
        }
        screen.findViewById(R.id.upload).performClick();
        // Item 1 is "Choose from Library".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The picker Intent is only recorded, so its result is delivered here with the picked Uri
        // as data.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        // This cast fails if the screen shows anything other than a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.image_upload)).getDrawable()).getBitmap();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Throws if the id is missing or is not a TextView.
     */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
