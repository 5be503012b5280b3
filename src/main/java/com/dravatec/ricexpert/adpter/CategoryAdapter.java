/*
 * Builds each spinner row, closed or dropped down, from the same index of two parallel lists, so a
 * category's name and picture always come from one position. getCustomView lays out every row from
 * the question_adapter layout; the resource passed to the constructor only reaches ArrayAdapter.
 */
package com.dravatec.ricexpert.adpter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravatec.ricexpert.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Spinner adapter for the query categories of ReportActivity: each row shows the category name
 * and its picture. Selection is handled by the activity's own listener.
 */
public class CategoryAdapter extends ArrayAdapter<String> {

    ArrayList<String> names;
    ArrayList<String> imageUrls;
    Context context;

    /**
     * imageUrls needs an entry for every index of names, because the row count comes from the
     * names list handed to the superclass.
     */
    public CategoryAdapter(@NonNull Context context, int resource, ArrayList<String> names, ArrayList<String> imageUrls) {
        super(context, resource, names);
        this.context = context;
        this.names = names;
        this.imageUrls = imageUrls;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, parent);
    }

    /**
     * A new row is inflated on every call, so convertView is never reused. An empty URL string
     * hides the image view, and any other string is loaded into it by Picasso.
     */
    public View getCustomView(int position, ViewGroup parent) {
        LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View row = layoutInflator.inflate(R.layout.question_adapter, parent, false);
        TextView text = (TextView) row.findViewById(R.id.text);
        ImageView image = (ImageView) row.findViewById(R.id.image);
        text.setText(names.get(position));
        if (!imageUrls.get(position).isEmpty()) {
            image.setVisibility(View.VISIBLE);
            Picasso.with(context).load(imageUrls.get(position)).into(image);
        } else {
            image.setVisibility(View.GONE);
        }
        return row;
    }
}
