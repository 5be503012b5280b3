package com.dravatec.ricexpert.signup;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.ReportActivity;
import com.dravatec.ricexpert.app.SoundRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SQ8: SoundRecordActivity's own rules; its upload runs in ReportTest and InnerQueryTest. */
public class SoundRecordTest extends SignupTestBase {

    @Test
    public void recorderAsksForTheMicrophoneAndCancelOrBackReturnNothing() throws Exception {
        setLanguage("English");
        ReportActivity report = open(ReportActivity.class, new Intent());
        waitFor(() -> ((Spinner) report.findViewById(R.id.user_disease)).getCount() == 3);
        tap(report, R.id.upload_voice);
        Intent start = shadowOf(report).getNextStartedActivityForResult().intent;

        SoundRecordActivity recorder = open(SoundRecordActivity.class, start);
        assertEquals("Disease", text(recorder, R.id.sound_title));
        assertFalse(recorder.findViewById(R.id.btn_upload).isEnabled());
        tap(recorder, R.id.btn_record);
        ShadowActivity.PermissionsRequest asked = shadowOf(recorder).getLastRequestedPermission();
        assertEquals(4, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
        // nothing records until the permission is granted
        assertFalse(recorder.findViewById(R.id.btn_stop).isEnabled());
        tap(recorder, R.id.btn_cancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recorder).getResultCode());
        assertTrue(recorder.isFinishing());

        SoundRecordActivity again = open(SoundRecordActivity.class, start);
        again.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
    }
}
