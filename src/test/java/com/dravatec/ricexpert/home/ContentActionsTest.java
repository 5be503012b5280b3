/*
 * Checks what a leaf DescriptionActivity offers besides its text: the full-size image viewer with
 * drag and pinch, a query button that depends on whether a user is registered, and a feedback form
 * with its input checks, its post and its failure path. Each test reaches the leaf with firstLeaf,
 * then follows started Intents with next and open. Backend.stored returns the records that were
 * posted, and Backend.drop makes one host and path fail. touch builds raw MotionEvents, so the
 * viewer's gesture code runs on real pointer data.
 */
package com.dravatec.ricexpert.home;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.DescriptionActivity;
import com.dravatec.ricexpert.app.FeedbackActivity;
import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.InnerQueryActivity;
import com.dravatec.ricexpert.app.LoadImageActivity;
import com.dravatec.ricexpert.app.OTP;
import com.dravatec.ricexpert.app.SessionManagement;
import com.dravatec.ricexpert.standin.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ContentActionsTest extends HomeFlow {

    @Test
    public void contentImageOpensFullSizeAndDragAndPinchMoveAndZoomIt() throws Exception {
        DescriptionActivity description = firstLeaf(R.id.eng_btn);
        RecyclerView images = description.findViewById(R.id.recycler_view_des);
        settle();
        // Tapping the first image tile starts LoadImageActivity and passes the image's file name
        // under "key".
        images.getChildAt(0).performClick();
        Intent intent = next(description, LoadImageActivity.class);
        assertEquals("wet_bed.jpg", intent.getStringExtra("key"));
        LoadImageActivity viewer = open(LoadImageActivity.class, intent);
        assertEquals("Raised wet beds", ((TextView) viewer.findViewById(R.id.title)).getText().toString());
        ImageView image = viewer.findViewById(R.id.loadimage);
        // Gestures are sent only once the image is loaded, so the image matrix acts on a real
        // drawable.
        waitFor(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 64);

        // A one-finger drag from (10,10) to (40,50) moves the image by dx 30 and dy 40, which the
        // matrix translation must show after ACTION_UP.
        touch(image, MotionEvent.ACTION_DOWN, 10, 10);
        touch(image, MotionEvent.ACTION_MOVE, 40, 50);
        touch(image, MotionEvent.ACTION_UP, 40, 50);
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(40f, values[Matrix.MTRANS_Y], 0.01f);

        // Pinch: the second finger goes down 100 px to the right, then both fingers spread to 200
        // px apart about the same midpoint x = 150, so the scale doubles.
        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        // ACTION_POINTER_DOWN with index 1 shifted in marks the second pointer going down, and
        // both pointers' coordinates are sent.
        touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        touch(image, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        image.getImageMatrix().getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
        // -90 is the earlier x translation of 30 scaled by 2 about the midpoint 150: 2·30 +
        // 150·(1−2) = 60 − 150.
        assertEquals(-90f, values[Matrix.MTRANS_X], 0.01f);

        // The delete control closes the viewer without starting another screen.
        viewer.findViewById(R.id.delete).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void queryGoesToOtpUntilAUserIsRegisteredThenToTheQueryScreen() throws Exception {
        DescriptionActivity description = firstLeaf(R.id.eng_btn);
        Intent leaf = description.getIntent();
        // With no session, query goes to OTP with keyid "100" and the category title, and the leaf
        // finishes.
        description.findViewById(R.id.query).performClick();
        Intent otp = next(description, OTP.class);
        assertEquals("100", otp.getStringExtra("keyid"));
        assertEquals("Crop Management", otp.getStringExtra("tittle_parent"));
        assertTrue(description.isFinishing());

        // Registering a session and reopening the leaf from the same Intent shows the query button
        // reading the session when it is tapped, now leading to InnerQueryActivity.
        new SessionManagement(description).createLoginSession("Ravi", "9876543210", "ravi@example.com", "Cuttack", "17", "2", null);
        DescriptionActivity again = open(DescriptionActivity.class, leaf);
        again.findViewById(R.id.query).performClick();
        Intent query = next(again, InnerQueryActivity.class);
        assertEquals("Crop Management", query.getStringExtra("tittle_parent"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void feedbackChecksNameAndMobileThenPostsTheRecordAndGoesHome() throws Exception {
        DescriptionActivity description = firstLeaf(R.id.eng_btn);
        description.findViewById(R.id.feedback).performClick();
        Intent intent = next(description, FeedbackActivity.class);
        // The feedback screen is started with no extras at all.
        assertNull(intent.getExtras());
        assertTrue(description.isFinishing());
        FeedbackActivity feedback = open(FeedbackActivity.class, intent);
        EditText name = feedback.findViewById(R.id._name);
        EditText mobile = feedback.findViewById(R.id._mob);
        mobile.setText("9437012345");
        ((EditText) feedback.findViewById(R.id._email)).setText("mina@example.com");
        ((EditText) feedback.findViewById(R.id._address)).setText("Puri");
        ((EditText) feedback.findViewById(R.id._comment)).setText("Please add more on blast.");
        // Name is checked first: with a valid mobile and an empty name, only the name field gets
        // the error.
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("enter a valid user name", name.getError().toString());

        name.setText("Mina");
        // A padded five-digit number fails the mobile check even though the name is now valid.
        mobile.setText(" 94370 ");
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("enter a valid mobile no", mobile.getError().toString());
        // Neither rejected submit posted a record.
        assertTrue(Backend.stored("feedback").isEmpty());

        mobile.setText("9437012345");
        feedback.findViewById(R.id.submit).performClick();
        // Posting is asynchronous and the form finishes only after the reply, so the test waits on
        // isFinishing before reading the stored record.
        waitFor(feedback::isFinishing);
        JSONObject record = Backend.stored("feedback").get(0);
        assertEquals("Mina", record.getString("name"));
        assertEquals("9437012345", record.getString("mobile"));
        assertEquals("Puri", record.getString("address"));
        assertEquals("Please add more on blast.", record.getString("comment"));
        // The record's language comes from the stored choice, English here, not from any field on
        // the form.
        assertEquals("English", record.getString("language"));
        Intent home = next(feedback, HomeActivity.class);
        // Home is started with no flags set on the Intent.
        assertEquals(0, home.getFlags());
    }

    @Test
    public void feedbackThatCannotBeSentStaysOnTheFormAndSaysSo() throws Exception {
        DescriptionActivity description = firstLeaf(R.id.eng_btn);
        description.findViewById(R.id.feedback).performClick();
        FeedbackActivity feedback = open(FeedbackActivity.class, next(description, FeedbackActivity.class));
        ((EditText) feedback.findViewById(R.id._name)).setText("Mina");
        ((EditText) feedback.findViewById(R.id._mob)).setText("9437012345");
        // Only the feedback endpoint is made to fail; the form must then show the toast, stay open
        // and start nothing.
        Backend.drop("feedback.example", "/mobile_api/user_feedback.php");
        feedback.findViewById(R.id.submit).performClick();
        // waitForReplies lets the failing request finish, so the toast is checked after the form
        // has handled the failure.
        waitForReplies();
        assertEquals("No internet try again!", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertNull(next(feedback));
    }

    @Test
    public void feedbackFillsInTheRegisteredUser() throws Exception {
        // The session is created before the leaf opens, so the feedback form finds it when it
        // starts.
        new SessionManagement(org.robolectric.RuntimeEnvironment.getApplication())
                .createLoginSession("Ravi", "9876543210", "ravi@example.com", "Cuttack", "17", "2", null);
        DescriptionActivity description = firstLeaf(R.id.eng_btn);
        description.findViewById(R.id.feedback).performClick();
        FeedbackActivity feedback = open(FeedbackActivity.class, next(description, FeedbackActivity.class));
        EditText name = feedback.findViewById(R.id._name);
        assertEquals("Ravi", name.getText().toString());
        // Name and mobile are filled in from the session and disabled.
        assertFalse(name.isEnabled());
        assertFalse(feedback.findViewById(R.id._mob).isEnabled());
        // Submitting without typing anything still posts the session's mobile and email.
        feedback.findViewById(R.id.submit).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("9876543210", Backend.stored("feedback").get(0).getString("mobile"));
        assertEquals("ravi@example.com", Backend.stored("feedback").get(0).getString("email"));
    }

    /** Sends one touch event with one or two pointers (x, y pairs) to the view. */
    private static void touch(ImageView view, int action, float... xy) {
        // Coordinates come in x, y pairs; integer division ignores a stray last value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indices, matching the pointer index 1 that the callers shift
            // into ACTION_POINTER_DOWN.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are the same instant; the remaining obtain arguments give no
        // meta state or buttons, and precision 1.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
