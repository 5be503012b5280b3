/*
 * Shows one product photo full screen. It reads the image URL and a caption from the launching
 * intent, shows the caption, loads the photo with Picasso and closes when the button is tapped.
 */
package com.dravatec.ricexpert.app;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravatec.ricexpert.R;
import com.squareup.picasso.Picasso;

/**
 * Full-screen viewer for one product photo. The "key" extra is the full image URL and is loaded
 * as is.
 */
public class Showitem extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_load_image);
        String key = getIntent().getStringExtra("key");
        String image_title = getIntent().getStringExtra("image_title");

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(image_title);

        ImageButton delete = (ImageButton) findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete button only closes the viewer, like the Back key; nothing is removed.
                onBackPressed();
            }
        });

        ImageView loadimage = (ImageView) findViewById(R.id.loadimage);
        // Loads asynchronously; the same drawable shows while loading and if the load fails.
        Picasso.with(getApplicationContext())
                .load(key)
                .placeholder(R.drawable.loder)
                .error(R.drawable.loder)
                .into(loadimage);
        loadimage.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
