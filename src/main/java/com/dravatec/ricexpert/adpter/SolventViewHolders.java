/*
 * Holds the image and title views of one category card and makes the whole card clickable. A tap
 * opens CategorySubActivity, passing the id and tittle strings that the adapter stored in this
 * holder at bind time.
 */
package com.dravatec.ricexpert.adpter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.CategorySubActivity;

public class SolventViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {

    ImageView cat_img;
    TextView cat_tittle;
    /**
     * Filled in by SolventRecycleViewAdapter.onBindViewHolder; before the first bind both are
     * null, and a tap would then send null extras.
     */
    String id, tittle;

    public SolventViewHolders(@NonNull View v) {
        super(v);
        v.setOnClickListener(this);
        cat_img = v.findViewById(R.id.cat_photo);
        cat_tittle = v.findViewById(R.id.cat_name);
    }

    @Override
    public void onClick(View v) {
        // The Intent is built from the clicked view's own context, so the holder keeps no Activity
        // reference of its own.
        Intent intent = new Intent(v.getContext(), CategorySubActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("tittle", tittle);
        v.getContext().startActivity(intent);

    }
}
