/*
 * Shows a form of two floating-label text fields bound by ButterKnife. Tapping the "login" field
 * checks its own trimmed text, then shows that text in a toast, or shows a prompt when it is
 * empty.
 */
package com.dravatec.ricexpert.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravatec.ricexpert.R;
import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;

public class UserPhoneActivity extends AppCompatActivity {

    @BindView(R.id.mobno)
    FloatingLabelEditText mobno;

    @BindView(R.id.login)
    FloatingLabelEditText loginn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_phone);
        // bind must follow setContentView, because it looks up the annotated ids in the layout
        // just set.
        ButterKnife.bind(this);
        loginn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String val = loginn.getInputWidgetText().toString().trim();
                // Text made only of spaces trims to length 0 and counts as empty.
                if (val.length() == 0) {
                    Toast.makeText(getApplicationContext(), "Enter a valid email address", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), val, Toast.LENGTH_LONG).show();

                }
            }
        });
    }
}
