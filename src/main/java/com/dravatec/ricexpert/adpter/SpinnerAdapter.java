/*
 * Builds spinner rows from a list of subcategory names and styles the first row as a header: blue
 * background, white text, padding and a hidden image. Unlike the other spinner adapters, this one
 * also passes the list to ArrayAdapter. It inflates a fresh spinner_layout row on every call
 * instead of reusing convertView. The closed spinner and the drop-down share one row builder.
 */
package com.dravatec.ricexpert.adpter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravatec.ricexpert.R;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<String> {
    private ArrayList<String> subcatlist,subcatimg;
    private Context context;
    /**
     * Both fields are overwritten by every getCustomView call, so after any call they refer to the
     * views of the row built most recently.
     */
    ImageView pest_img;
    RelativeLayout spinner_back;

    public SpinnerAdapter(Context context, int resource, ArrayList<String> list, ArrayList<String> subcatimg) {
        // Passing list to super keeps ArrayAdapter's getItem in step with subcatlist, since both
        // refer to the same list.
        super(context, resource, list);
        this.context = context;
        subcatlist = list;
        this.subcatimg = subcatimg;

    }

    @Override
    public int getCount() {
        return subcatlist.size();
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService
                (Activity.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated every time and convertView is ignored, so the header styling
        // applied at position 0 never carries over into another row's view.
        convertView = layoutInflator.inflate(R.layout.spinner_layout, parent, false);
        TextView text = (TextView) convertView.findViewById(R.id.subCategory);
        ImageView img=(ImageView) convertView.findViewById(R.id.image);
        pest_img = convertView.findViewById(R.id.pest_img);
        spinner_back = convertView.findViewById(R.id.main_spinner_rel);
        text.setText(subcatlist.get(position));
        // The first entry acts as a highlighted header
        if(position==0) {
            spinner_back.setBackgroundColor(getContext().getResources().getColor(R.color.blue_heading));
            // setPadding takes pixel values, so the header's inset does not scale with screen
            // density.
            spinner_back.setPadding(10,10,10,10);
            img.setVisibility(View.GONE);
            text.setTextColor(Color.WHITE);
            text.setSelected(true);
        }else{
            // Rows other than the header only have text selection turned off; they keep the
            // layout's default background, text colour and image.
            text.setTextIsSelectable(false);
        }
        return convertView;
    }
}
