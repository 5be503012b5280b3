package com.dravatec.ricexpert.pest;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravatec.ricexpert.AppTest;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.EAdvisoryInside;
import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.LangchooseActivity;
import com.dravatec.ricexpert.app.PestSolution;
import com.dravatec.ricexpert.app.SolutionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PestSolutionTest extends AppTest {

    /** P1 from the launcher: Home's pest button, category, crop stage, the pest with its picture, Yes, Click. */
    @Test
    public void homeButtonPicksPestAndClickOpensSolution() throws Exception {
        // Starts at the language chooser, so Home gets the language that eng_btn sets.
        Activity chooser = Robolectric.buildActivity(LangchooseActivity.class).setup().get();
        chooser.findViewById(R.id.eng_btn).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        home.findViewById(R.id.pest_solution_btn).performClick();
        PestSolution picker = Robolectric.buildActivity(PestSolution.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // Spinner positions differ from the ids sent on: category position 1 leaves as id "2". All
        // extras are Strings.
        Intent next = choose(picker, 1, 2);
        assertEquals(SolutionActivity.class.getName(), next.getComponent().getClassName());
        String[][] extras = {{"categoryid", "2"}, {"categoryname", "Insect pest"}, {"subCategoryid", "2"},
                {"subcatname", "Tillering"}, {"pestid", "3"}, {"pestname", "Yellow stem borer"}};
        for (String[] extra : extras) {
            assertEquals(extra[1], next.getStringExtra(extra[0]));
        }
    }

    /** P1's other start: the EAdvisoryInside pest tile opens the picker without extras. */
    @Test
    public void eAdvisoryTileOpensPicker() {
        EAdvisoryInside advisory = Robolectric.buildActivity(EAdvisoryInside.class,
                new Intent().putExtra("language", "English")).setup().get();
        advisory.findViewById(R.id.pest_problem).performClick();
        Intent next = shadowOf(advisory).getNextStartedActivity();
        assertEquals(PestSolution.class.getName(), next.getComponent().getClassName());
        // The picker must work with no extras at all.
        assertNull(next.getExtras());
    }

    /** A category without pests gives an empty crop-stage reply: "no result found" and no stages. */
    @Test
    public void categoryWithoutPestsShowsNoResult() throws Exception {
        PestSolution picker = Robolectric.buildActivity(PestSolution.class).setup().get();
        Spinner category = picker.findViewById(R.id.pest_category_spinner);
        Spinner stage = picker.findViewById(R.id.pest_crop_stage_spinner);
        // The stage list for the automatic first category must settle before the category changes,
        // or its late reply could be mistaken for the new one.
        waitForNewList(stage, null);
        // Reset so only the toast from the new category is seen.
        ShadowToast.reset();
        category.setSelection(3);
        // The empty reply clears the stage adapter to null rather than keeping the old list.
        waitFor(() -> stage.getAdapter() == null);
        assertEquals("no result found", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Picks a category other than the first, a crop stage and the first pest (checking its
     * picture), taps Yes and Click, and returns the Intent that Click started.
     */
    static Intent choose(PestSolution picker, int category, int stage) throws InterruptedException {
        Spinner categories = picker.findViewById(R.id.pest_category_spinner);
        Spinner stages = picker.findViewById(R.id.pest_crop_stage_spinner);
        Spinner pests = picker.findViewById(R.id.pest_type_spinner);
        waitForNewList(stages, null);
        // Adapter identity marks the old list, since each reply sets a new adapter object.
        Object first = stages.getAdapter();
        // Selecting the position already selected fires no listener, which is why category must
        // not be 0.
        categories.setSelection(category);
        waitForNewList(stages, first);
        stages.setSelection(stage);
        waitForNewList(pests, null);
        ImageView picture = picker.findViewById(R.id.pest_image);
        // Picasso hands its pictures over in batches 200 ms apart on the paused clock: let it run
        waitFor(() -> {
            // Advancing 100 ms per poll brings each 200 ms batch within two polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return picture.getDrawable() != null;
        });
        assertEquals(View.VISIBLE, picker.findViewById(R.id.pest_confirm_label).getVisibility());
        // Click stays hidden until Yes is tapped, so Yes must come first.
        assertEquals(View.GONE, picker.findViewById(R.id.pest_click).getVisibility());
        picker.findViewById(R.id.pest_yes).performClick();
        picker.findViewById(R.id.pest_click).performClick();
        return shadowOf(picker).getNextStartedActivity();
    }

    /**
     * Waits until the spinner's list is another than old and stays for half a second: a selection
     * can fire twice, and so can its request.
     */
    static void waitForNewList(Spinner spinner, Object old) throws InterruptedException {
        // One-element arrays let the lambda update them between polls.
        Object[] seen = {old};
        int[] quiet = {0};
        waitFor(() -> {
            if (spinner.getAdapter() != seen[0]) {
                seen[0] = spinner.getAdapter();
                quiet[0] = 0;
            }
            // Settled means non-null, not old, and unchanged for more than 25 polls. Any change
            // restarts the count.
            return seen[0] != old && seen[0] != null && ++quiet[0] > 25;
        });
    }

    /** The text a spinner's adapter shows in row i. */
    static String row(Spinner spinner, int i, int textId) {
        // A null convertView makes the adapter build a fresh row, so textId is looked up in that
        // row's layout.
        return ((TextView) spinner.getAdapter().getView(i, null, spinner).findViewById(textId)).getText().toString();
    }
}
