/*
 * Exercises browsing from the Home grid down through the category levels to a leaf's content. Each
 * step is reached through the HomeFlow helpers, which tap a card or row, check which screen was
 * started, and open that screen from the started Intent. The tests check each level's heading, the
 * rows its list loads, and the extras a tap hands to the next screen. A row whose getIs_sub is 1
 * is tapped into SubSubCategoey and one whose value is 0 into DescriptionActivity. The last test
 * starts each level directly from one hand-built Intent and restarts it while it loads.
 */
package com.dravatec.ricexpert.home;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.CategorySubActivity;
import com.dravatec.ricexpert.app.DescriptionActivity;
import com.dravatec.ricexpert.app.SubSubCategoey;
import com.dravatec.ricexpert.helper.SharedPreferenceClass;
import com.dravatec.ricexpert.helper.SubCategory;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BrowseTest extends HomeFlow {

    @Test
    public void gridCardOpensItsSubCategoriesUnderItsBanner() throws Exception {
        // category taps the first card of the English Home grid and returns only once the sub_list
        // adapter exists, so the rows can be read at once.
        CategorySubActivity sub = category(home(R.id.eng_btn), 0);
        assertEquals("Crop Management", ((TextView) sub.findViewById(R.id.tv_subTittle)).getText().toString());
        // A fresh SharedPreferenceClass on the same context reads back the stored value, so this
        // checks that the card's id was saved under "cat_id" and not only kept in the activity.
        assertEquals("1", new SharedPreferenceClass(sub).getValue_string("cat_id"));
        ListView rows = rows(sub, R.id.sub_list);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Nursery Management", ((SubCategory) rows.getAdapter().getItem(0)).getSubCat_tittle());
        // Row 0 has children (1) and row 1 has none (0); this is what sends the two taps in these
        // tests to different screens.
        assertEquals(1, ((SubCategory) rows.getAdapter().getItem(0)).getIs_sub());
        assertEquals(0, ((SubCategory) rows.getAdapter().getItem(1)).getIs_sub());
        ImageView banner = sub.findViewById(R.id.subCat_img);
        // The banner loads in the background, so the test polls until a drawable with intrinsic
        // width 64 is set instead of checking straight away.
        waitFor(() -> banner.getDrawable() != null && banner.getDrawable().getIntrinsicWidth() == 64);

        // extras joins the four extras into one string, so the whole hand-over is compared at
        // once; at this first level tittle_parent and tittle_info both hold the category title.
        assertEquals("id=5 title=Weed Control tittle_parent=Crop Management tittle_info=Crop Management",
                extras(tapRow(sub, R.id.sub_list, 1, DescriptionActivity.class)));
    }

    @Test
    public void rowWithChildrenOpensTheNextLevelUnderABreadcrumb() throws Exception {
        CategorySubActivity sub = category(home(R.id.eng_btn), 0);
        // Tapping the row with children opens the next list level and passes that row's id "4".
        Intent intent = tapRow(sub, R.id.sub_list, 0, SubSubCategoey.class);
        assertEquals("4", intent.getStringExtra("id"));
        SubSubCategoey subSub = open(SubSubCategoey.class, intent);
        // The breadcrumb is the parent title and the row title joined by " >> ".
        assertEquals("Crop Management >> Nursery Management", ((TextView) subSub.findViewById(R.id.tv_subTittle)).getText().toString());
        ListView rows = rows(subSub, R.id.list_subcat);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Dapog Nursery", ((SubCategory) rows.getAdapter().getItem(1)).getSubCat_tittle());

        // At the second level tittle_parent carries the whole breadcrumb, while tittle_info still
        // holds only the top category.
        assertEquals("id=8 title=Dapog Nursery tittle_parent=Crop Management >> Nursery Management tittle_info=Crop Management",
                extras(tapRow(subSub, R.id.list_subcat, 1, DescriptionActivity.class)));
    }

    @Test
    public void leafShowsItsTextAndImages() throws Exception {
        DescriptionActivity description = firstLeaf(R.id.eng_btn);
        assertEquals("Crop Management >> Nursery Management >> Wet Bed Nursery",
                ((TextView) description.findViewById(R.id.tv_subTittle)).getText().toString());
        // html decodes the base64 page handed to the WebView; only its opening heading is
        // compared.
        assertTrue(html(description).startsWith("<h3>Wet bed nursery</h3>"));
        RecyclerView images = description.findViewById(R.id.recycler_view_des);
        assertEquals(1, images.getAdapter().getItemCount());
        // The RecyclerView only has children after a layout pass, so getChildAt(0) would return
        // null without settle.
        settle();
        assertEquals("Raised wet beds", ((TextView) images.getChildAt(0).findViewById(R.id.des_caption)).getText().toString());
    }

    /** Each level rotated while it loads leaves the old screen alone and loads again in the new one. */
    @Test
    public void aLevelRotatedWhileLoadingLoadsAgainInItsNewScreen() throws Exception {
        // The language is set directly because these screens are started from a hand-built Intent
        // and not through the chooser.
        setLanguage("English");
        // One Intent carries every extra that any of the three levels reads, so the same Intent
        // can start each of them.
        Intent level = new Intent().putExtra("id", "4").putExtra("tittle", "Crop Management").putExtra("title", "Nursery Management")
                .putExtra("tittle_parent", "Crop Management").putExtra("tittle_info", "Crop Management");
        assertEquals(2, rotateWhileLoading(CategorySubActivity.class, level));
        assertEquals(2, rotateWhileLoading(SubSubCategoey.class, level));
        assertEquals(4, rotateWhileLoading(DescriptionActivity.class, level));
    }

    private static String extras(Intent intent) {
        // String concatenation prints a missing extra as "null", so an absent key still shows in
        // the compared string instead of dropping out.
        return "id=" + intent.getStringExtra("id") + " title=" + intent.getStringExtra("title") + " tittle_parent="
                + intent.getStringExtra("tittle_parent") + " tittle_info=" + intent.getStringExtra("tittle_info");
    }
}
