/*
 * The test chains screens by passing each shadow's next started Intent into
 * Robolectric.buildActivity, because a tap under Robolectric only records the Intent. It then
 * polls through AppTest's waitFor before capturing Home, since Home's grid fills only after a
 * reply arrives. show and printTexts share one decor view per screen: one writes the image and the
 * other walks the same tree for text.
 */
package com.dravatec.ricexpert;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.LangchooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would (the host's part only): the launcher activity with the stand-in
 * backend running, English chosen, then Home once it has loaded. Writes a picture of each screen to
 * target/start/ and prints its visible texts. Run with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Activity chooser = Robolectric.buildActivity(LangchooseActivity.class).setup().get();
        show(chooser, "1-language");
        // The click only queues the Intent on the shadow; no screen opens until the next two lines
        // build Home from it.
        chooser.findViewById(R.id.eng_btn).performClick();
        Intent next = shadowOf(chooser).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = home.findViewById(R.id.recycler_view);
        // Capturing earlier would draw an empty grid; waitFor idles the main looper until at least
        // one item exists, or fails after its timeout.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        show(home, "2-home");
    }

    static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out at the decor view's current size, so the draw below uses final
        // bounds for every child.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        // Creates target/start on the first call; on later calls the folder already exists and
        // mkdirs simply returns false.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")");
        printTexts(root);
    }

    /**
     * Depth-first walk: an INVISIBLE or GONE view ends the walk for its whole subtree, so text
     * inside a hidden container is never printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so they print as well; empty ones are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
