package com.dravatec.ricexpert;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.LangchooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeStartTest extends AppTest {

    @Test
    public void launcherChoosesEnglishAndHomeShowsSeedCategoriesAndHeadline() throws Exception {
        Activity chooser = Robolectric.buildActivity(LangchooseActivity.class).setup().get();
        chooser.findViewById(R.id.eng_btn).performClick();
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        TextView headline = home.findViewById(R.id.TextView03);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3
                && headline.getText().toString().contains("Kharif"));
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 3000);
        TextView first = grid.getChildAt(0).findViewById(R.id.cat_name);
        assertEquals("Crop Management", first.getText().toString());
    }
}
