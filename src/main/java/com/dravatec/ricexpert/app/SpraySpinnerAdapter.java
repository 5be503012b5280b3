/*
 * Draws each spinner row, closed or dropped down, from three parallel lists indexed by position:
 * name, quantity and image URL. getView and getDropDownView both go through getCustomView, which
 * inflates the row layout only for a new view and keeps its widgets in a holder stored as the
 * view's tag, so recycled rows skip the lookups.
 */
package com.dravatec.ricexpert.app;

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
 * Spinner adapter for sprayers: name, tank quantity and picture per row. Row 0 is the prompt,
 * whose image entry is "no image", so its picture is hidden.
 */
public class SpraySpinnerAdapter extends ArrayAdapter<String> {

    ArrayList<String> sprayernamelist;
    ArrayList<String> sprayerqtylist;
    ArrayList<String> sprayerimagelist;
    Context context;
    int resource;

    public SpraySpinnerAdapter(@NonNull Context context, int resource, ArrayList<String> names, ArrayList<String> qtys, ArrayList<String> images) {
        super(context, resource, names);

        this.context = context;
        this.resource = resource;
        sprayernamelist = names;
        sprayerqtylist = qtys;
        sprayerimagelist = images;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        // The count follows the name list, so the quantity and image lists must be at least as
        // long, or get throws IndexOutOfBoundsException.
        return sprayernamelist.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // This new holder is kept only when a row is inflated; a recycled row brings its own
        // through the tag.
        ViewHolder holder = new ViewHolder();

        if (convertView == null) {
            LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the spinner adds the returned row itself.
            convertView = layoutInflator.inflate(resource, parent, false);

            holder.name = (TextView) convertView.findViewById(R.id.sprayer_name);
            holder.qty = (TextView) convertView.findViewById(R.id.sprayer_qty);
            holder.image = (ImageView) convertView.findViewById(R.id.sprayer_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(sprayernamelist.get(position));
        holder.qty.setText(sprayerqtylist.get(position));
        // Only entries starting with http, which covers https, load a picture. Both branches set
        // the visibility, so a recycled row never keeps the previous row's visibility.
        if (sprayerimagelist.get(position).startsWith("http")) {
            holder.image.setVisibility(View.VISIBLE);
            Picasso.with(context).load(sprayerimagelist.get(position)).into(holder.image);
        } else {
            // GONE also removes the image's space from the row layout.
            holder.image.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView qty;
        ImageView image;
    }
}
