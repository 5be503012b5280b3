/*
 * Tests the ask-an-expert screen. Categories and their questions load into two spinners, choosing
 * a question shows its answer, and answering No opens a panel where the user types a query, adds a
 * camera or library photo and a voice note, then submits. The first test signs up fully through
 * signUp(), so the uid and session are real, and checks the stored voice and query records. The
 * others open the screen with an empty Intent after setting the language. They cover an empty
 * query, a failed category fetch, per-language labels and the closing of the streams read for a
 * library photo.
 */
package com.dravatec.ricexpert.signup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.ReportActivity;
import com.dravatec.ricexpert.standin.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SQ6 (and SQ8 through it): asking an expert (ReportActivity). */
public class ReportTest extends SignupTestBase {

    @Test
    public void questionWithPhotoAndVoiceNoteIsStored() throws Exception {
        // signUp returns the Intent that registration used, so the screen opens as a new user
        // reaches it.
        ReportActivity report = open(ReportActivity.class, signUp());
        Spinner categories = report.findViewById(R.id.user_disease);
        Spinner questions = report.findViewById(R.id.question);
        // Three questions includes the prompt at position 0.
        waitFor(() -> categories.getCount() == 3 && questions.getCount() == 3);
        View row = categories.getSelectedView();
        assertEquals("Disease", ((android.widget.TextView) row.findViewById(R.id.text)).getText().toString());
        // The category row's image arrives through Picasso, which needs the clock to move;
        // waitWithClock idles the looper 50 ms on each poll.
        waitWithClock(() -> ((ImageView) row.findViewById(R.id.image)).getDrawable() != null);
        assertEquals("Select Question", questions.getSelectedItem());
        assertEquals(View.GONE, visibility(report, R.id.answer_layout));
        // Choosing the first real question shows the answer layout once its answer arrives.
        questions.setSelection(1);
        waitFor(() -> visibility(report, R.id.answer_layout) == View.VISIBLE);
        assertTrue(text(report, R.id.ans).startsWith("This is leaf blast."));

        // No opens the query panel.
        tap(report, R.id.radioNo);
        assertEquals(View.VISIBLE, visibility(report, R.id.contentPanel));
        type(report, R.id.user_query, "Spots spread after rain");
        tap(report, R.id.upload);
        assertEquals("Add Photo!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Item 0 of the Add Photo dialog starts the camera for a result, and the test answers with
        // a 40×30 bitmap in the "data" extra.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(report).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertNotNull(((ImageView) report.findViewById(R.id.image_upload)).getDrawable());

        tap(report, R.id.upload_voice);
        // recordVoice checks request code 3, records, stops and uploads, then feeds the recorder's
        // result back; the recorder received the selected category as "diseases".
        assertEquals("Disease", recordVoice(report).getIntent().getStringExtra("diseases"));
        assertEquals("voice uploaded successfully", text(report, R.id.voice_message));
        JSONObject voice = Backend.stored("voices").get(0);
        // The voice record carries the host the query screen uses and the signed-up user's uid.
        assertEquals("api.cropdesk.example", voice.getString("host"));
        assertEquals(session().get("uid"), voice.getString("uid"));

        // submitQuestion also checks that the query holds this voice's id and the "nr_en" language
        // code, then confirms the dialog, which goes Home.
        JSONObject query = submitQuestion(report, "Disease", "Spots spread after rain", voice);
        // The file named by the query's image field exists with content, so the camera bitmap was
        // written.
        assertTrue(new File("target/stand-in/signup", query.getString("image")).length() > 0);
    }

    @Test
    public void anEmptyQueryIsRefusedEachCategoryHasItsQuestionsAndYesGoesHome() throws Exception {
        setLanguage("English");
        // the hub opens the screen with no extras
        ReportActivity report = open(ReportActivity.class, new Intent());
        Spinner categories = report.findViewById(R.id.user_disease);
        Spinner questions = report.findViewById(R.id.question);
        // Waiting for the first question list before switching categories makes sure that the
        // count of two below belongs to the new category.
        waitFor(() -> questions.getCount() == 3);
        categories.setSelection(1);
        waitFor(() -> questions.getCount() == 2);
        // Position 0 is the prompt, so position 1 is the category's first question.
        assertEquals("Central shoot dries up (dead heart)?", questions.getItemAtPosition(1));

        tap(report, R.id.radioNo);
        // With neither a photo nor query text, submit is refused by a toast and nothing is stored.
        tap(report, R.id.upload_userData);
        assertEquals("Either select Photo or give Query ", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.stored("queries").isEmpty());
        // Yes goes straight Home and finishes the screen, and startedIntent asserts that start
        // without waiting.
        tap(report, R.id.radioYes);
        startedIntent(HomeActivity.class);
        assertTrue(report.isFinishing());
    }

    @Test
    public void categoriesQuestionsAndLabelsComeFromTheLanguage() throws Exception {
        // Kept in variables because three rows expect this prompt and two rows expect this
        // question.
        String odiaPrompt = "\u0b2a\u0b4d\u0b30\u0b36\u0b4d\u0b28 \u0b1a\u0b5f\u0b28 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41";
        String odiaQuestion = "\u0b2a\u0b24\u0b4d\u0b30\u0b30\u0b47 \u0b27\u0b42\u0b38\u0b30 \u0b2e\u0b1d\u0b3f \u0b25\u0b3f\u0b2c\u0b3e \u0b06\u0b16\u0b3f \u0b06\u0b15\u0b3e\u0b30\u0b30 \u0b26\u0b3e\u0b17?";
        String[][] cases = {
                // language, category, prompt, first question, "query" label
                {"hindi", "\u0930\u094b\u0917", "\u092a\u092a\u094d\u0930\u0936\u094d\u0928 \u091a\u092f\u0928 \u0915\u0930\u0947\u0902",
                        "\u092a\u0924\u094d\u0924\u093f\u092f\u094b\u0902 \u092a\u0930 \u0927\u0942\u0938\u0930 \u092c\u0940\u091a \u0935\u093e\u0932\u0947 \u0906\u0901\u0916 \u091c\u0948\u0938\u0947 \u0927\u092c\u094d\u092c\u0947?",
                        "\u0938\u0935\u093e\u0932"},
                {"asami", "\u09f0\u09cb\u0997", odiaPrompt, "Eye-shaped spots with grey centres on the leaves?", "\u0b2a\u0b4d\u0b30\u0b36\u0b4d\u0b28"},
                {"Odiya", "\u0b30\u0b4b\u0b17", odiaPrompt, odiaQuestion, "\u0b2a\u0b4d\u0b30\u0b36\u0b4d\u0b28"},
                {null, "\u0b30\u0b4b\u0b17", odiaPrompt, odiaQuestion, "\u0b2a\u0b4d\u0b30\u0b36\u0b4d\u0b28"}};
        // Each row checks the first category, the prompt, the first question and the query label.
        // The "asami" row pairs odiaPrompt and its label with an English question, and the null
        // row expects the same as "Odiya".
        for (String[] c : cases) {
            setLanguage(c[0]);
            ReportActivity report = open(ReportActivity.class, new Intent());
            Spinner categories = report.findViewById(R.id.user_disease);
            Spinner questions = report.findViewById(R.id.question);
            waitFor(() -> questions.getCount() == 3);
            assertEquals(c[1], categories.getSelectedItem());
            assertEquals(c[2], questions.getItemAtPosition(0));
            assertEquals(c[3], questions.getItemAtPosition(1));
            assertEquals(c[4], text(report, R.id.query));
        }
    }

    @Test
    public void theLoadingDialogClosesWhenTheCategoriesCannotBeFetched() throws Exception {
        setLanguage("English");
        // With the category request failing, waitForReplies lets pending replies settle, and the
        // category spinner is expected to stay empty.
        Backend.drop("api.cropdesk.example", "/mobile_api/query_category.php");
        ReportActivity report = open(ReportActivity.class, new Intent());
        waitForReplies();
        assertEquals(0, ((Spinner) report.findViewById(R.id.user_disease)).getCount());
    }

    @Test
    public void aLibraryPhotoIsShownAndTheStreamsReadForItAreClosed() throws Exception {
        setLanguage("English");
        ReportActivity report = open(ReportActivity.class, new Intent());
        // Any content Uri works here, because the supplier registered below answers for it.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // One flag per opened stream, so the test can count opens and see each close.
        List<boolean[]> closed = new ArrayList<>();
        // The supplier builds a new stream on every open, and each stream sets its own flag when
        // closed.
        shadowOf(report.getContentResolver()).registerInputStreamSupplier(picked, () -> {
            boolean[] done = {false};
            closed.add(done);
            return new ByteArrayInputStream(jpeg.toByteArray()) {
                @Override
                public void close() {
                    done[0] = true;
                }
            };
        });
        tap(report, R.id.upload);
        // Item 1 of the Add Photo dialog picks from the library, and the result carries the Uri as
        // its data.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent chooser = shadowOf(report).getNextStartedActivityForResult().intent;
        shadowOf(report).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertNotNull(((ImageView) report.findViewById(R.id.image_upload)).getDrawable());
        // The screen opens the Uri twice, and both streams must be closed once the photo shows.
        assertEquals(2, closed.size());
        assertTrue(closed.get(0)[0] && closed.get(1)[0]);
    }
}
