/*
 * Follows a question about one content category from Home's grid, through OTP sign-up, to
 * InnerQueryActivity. It then checks the question list for each language, the refusal of an empty
 * query and the scaling of a picked photo. The sign-up steps use otpActivity, sentOtp, register,
 * recordVoice and submitQuestion from SignupTestBase, and Backend.stored reads what the screens
 * sent.
 */
package com.dravatec.ricexpert.signup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.CategorySubActivity;
import com.dravatec.ricexpert.app.InnerQueryActivity;
import com.dravatec.ricexpert.app.OtpActivity;
import com.dravatec.ricexpert.app.UserInfoActivity;
import com.dravatec.ricexpert.helper.SharedPreferenceClass;
import com.dravatec.ricexpert.standin.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SQ7 (and SQ8 through it): a question about one content category (InnerQueryActivity). */
public class InnerQueryTest extends SignupTestBase {

    @Test
    public void questionAboutAContentCategoryIsStored() throws Exception {
        // browsing "Crop Management" on Home keeps its id for the query screen (CategorySubActivity:121)
        RecyclerView grid = home().findViewById(R.id.recycler_view);
        // The grid fills after creation, and three tiles are expected before it is laid out.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        // A RecyclerView has no child views until it is measured and laid out, so without these
        // two calls getChildAt(0) would be null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 3000);
        grid.getChildAt(0).performClick();
        follow(CategorySubActivity.class);

        // otpActivity is given "100" here, unlike the "200" seen in the other question flows, and
        // the code typed comes from the OTP that was sent.
        OtpActivity otp = otpActivity("100");
        type(otp, R.id.otp, sentOtp().getString("otp"));
        tap(otp, R.id.bt_submit);
        Intent next = register(open(UserInfoActivity.class, waitForStart(UserInfoActivity.class)), InnerQueryActivity.class);
        // The category title reaches the query screen in tittle_parent.
        assertEquals("Crop Management", next.getStringExtra("tittle_parent"));

        InnerQueryActivity query = open(InnerQueryActivity.class, next);
        assertEquals("Crop Management", text(query, R.id.user_disease));
        Spinner questions = query.findViewById(R.id.question);
        // There are two entries: the prompt at 0 and one question at 1.
        waitFor(() -> questions.getCount() == 2);
        assertEquals("When should seedlings be transplanted?", questions.getItemAtPosition(1));
        // Picking a real question makes its stored answer appear.
        questions.setSelection(1);
        waitFor(() -> visibility(query, R.id.answer_layout) == View.VISIBLE);
        assertEquals("Transplant 21 to 25 day old seedlings, two or three per hill.", text(query, R.id.ans));

        // radioNo keeps the screen open for a typed question; radioYes finishes it, as the next
        // test shows.
        tap(query, R.id.radioNo);
        type(query, R.id.user_query, "Can 30 day old seedlings still be used?");
        tap(query, R.id.upload_voice);
        // recordVoice returns the voice screen, whose diseases extra carries the category.
        assertEquals("Crop Management", recordVoice(query).getIntent().getStringExtra("diseases"));
        assertEquals("Voice Uploaded", text(query, R.id.voice_message));
        // The first stored voice upload is passed on so that submitQuestion checks the query
        // against it.
        JSONObject voice = Backend.stored("voices").get(0);
        assertEquals("query-service.example", voice.getString("host"));

        submitQuestion(query, "Crop Management", "Can 30 day old seedlings still be used?", voice);
    }

    @Test
    public void questionsComeFromTheLanguageFolderAndAnEmptyQueryIsRefused() throws Exception {
        // cat_id is set directly because this test skips the Home grid.
        new SharedPreferenceClass(app()).setValue_string("cat_id", "1");
        String odiaPrompt = "\u0b2a\u0b4d\u0b30\u0b36\u0b4d\u0b28 \u0b1a\u0b5f\u0b28 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41";
        String odiaQuestion = "\u0b1a\u0b3e\u0b30\u0b3e \u0b15\u0b47\u0b2c\u0b47 \u0b30\u0b4b\u0b07\u0b2c\u0b3e \u0b09\u0b1a\u0b3f\u0b24?";
        // Each case holds a language, the expected prompt at 0 and the expected question at 1;
        // asami, Odiya and null share one prompt, and null also shares the Odiya question.
        String[][] cases = {
                {"hindi", "\u092a\u092a\u094d\u0930\u0936\u094d\u0928 \u091a\u092f\u0928 \u0915\u0930\u0947\u0902",
                        "\u092a\u094c\u0927 \u0915\u0940 \u0930\u094b\u092a\u093e\u0908 \u0915\u092c \u0915\u0930\u0947\u0902?"},
                {"asami", odiaPrompt, "\u0995\u09a0\u09bf\u09af\u09bc\u09be \u0995\u09c7\u09a4\u09bf\u09af\u09bc\u09be \u09f0\u09cb\u09f1\u09be \u0989\u099a\u09bf\u09a4?"},
                {"Odiya", odiaPrompt, odiaQuestion},
                {null, odiaPrompt, odiaQuestion}};
        InnerQueryActivity query = null;
        for (String[] c : cases) {
            setLanguage(c[0]);
            query = open(InnerQueryActivity.class, new Intent().putExtra("tittle_parent", "Crop Management"));
            Spinner questions = query.findViewById(R.id.question);
            waitFor(() -> questions.getCount() == 2);
            assertEquals(c[1], questions.getItemAtPosition(0));
            assertEquals(c[2], questions.getItemAtPosition(1));
        }
        // The last screen opened, with a null language, is reused; with no photo and an empty
        // query the upload is refused and no query is stored.
        tap(query, R.id.radioNo);
        tap(query, R.id.upload_userData);
        assertEquals("Either select photo or give query ", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.stored("queries").isEmpty());
        // radioYes finishes the screen.
        tap(query, R.id.radioYes);
        assertTrue(query.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLibraryPhotoIsShownAtAQuarterOfItsSize() throws Exception {
        InnerQueryActivity query = open(InnerQueryActivity.class, new Intent().putExtra("tittle_parent", "Crop Management"));
        // A 1600 x 1200 picture is shown at 400 x 300, with both sides divided by 4.
        Bitmap shown = pickFromLibrary(query, 1600, 1200);
        assertEquals(400, shown.getWidth());
        assertEquals(300, shown.getHeight());
    }
}
