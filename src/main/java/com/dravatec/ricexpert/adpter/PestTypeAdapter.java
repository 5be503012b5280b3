/*
 * Turns parallel lists of pest names and image URLs into spinner rows, using the same pestdropdown
 * layout for the closed view and the open list. getCount takes its size from the name list,
 * because the lists are held in fields and never given to ArrayAdapter. Each row shows its name,
 * plus a Picasso-loaded image whenever the image list holds a non-null entry at that position.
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

public class PestTypeAdapter extends ArrayAdapter<String> {

    ArrayList<String> pestlist;
    ArrayList<String> pestidlist;
    ArrayList<String> pestlistimage;
    Context context;
    int question_adapter;

    /**
     * Nothing is passed to super beyond the context and resource, so the base adapter holds no
     * items and all row data comes from these fields; the caller keeps ownership of the lists.
     */
    public PestTypeAdapter(@NonNull Context context, int resource, ArrayList<String> list, ArrayList<String> listId, ArrayList<String> listImage) {
        super(context, resource);

        this.context = context;
        this.question_adapter = resource;
        pestlist = list;
        pestidlist = listId;
        pestlistimage = listImage;
    }

    /**
     * Drop-down rows are built by the same method as the selected view, so both show text and
     * image alike.
     */
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }


    @Override
    public int getCount() {
        // pestlistimage is indexed with the same positions as pestlist, so it needs at least as
        // many entries as this count.
        return pestlist.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * A new row is inflated only when convertView is null; its text and image views are looked up
     * once and kept in a ViewHolder tag, which later calls read back instead of searching the view
     * tree again. Any recycled view must carry that tag, as views built here do.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();

        if (convertView == null) {
            LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflator.inflate(R.layout.pestdropdown, parent, false);

            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is set on every call, whether the row is new or reused, so a recycled row never
        // shows the previous item's text.
        holder.text.setText(pestlist.get(position));
        // A null image sets the view to GONE, and a row with an image makes it VISIBLE again, since
        // a recycled row may have been hidden.
        if (pestlistimage.get(position) != null) {
            holder.image.setVisibility(View.VISIBLE);
            Picasso.with(context).load(pestlistimage.get(position)).into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView text;
        ImageView image;
    }
}
