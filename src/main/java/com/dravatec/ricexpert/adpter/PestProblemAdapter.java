/*
 * Supplies spinner rows from caller-owned parallel lists: each position shows the text from the
 * first list and, when the image list holds a non-null entry at that position, an image loaded by
 * Picasso. The closed view and the drop-down rows both go through getCustomView, so they share one
 * layout and look the same. The lists are kept in fields rather than passed to ArrayAdapter, so
 * the base adapter's own store stays empty and getCount reads the text list's size instead.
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

public class PestProblemAdapter extends ArrayAdapter<String> {

    ArrayList<String> categorylist;
    ArrayList<String> categoryidlist;
    ArrayList<String> categoryimage;
    Context context;
    int question_adapter;

    /**
     * The lists are stored by reference, so later getView calls see any changes the caller makes
     * to them; super receives no list, which is why getCount must be overridden.
     */
    public PestProblemAdapter(@NonNull Context context, int resource, ArrayList<String> list, ArrayList<String> listId, ArrayList<String> listImage) {
        super(context, resource);

        this.context = context;
        this.question_adapter = resource;
        categorylist = list;
        categoryidlist = listId;
        categoryimage = listImage;
    }

    /**
     * Spinner asks for a row here for each entry of the open list; routing it to getCustomView
     * gives those rows the same text and image as the closed view.
     */
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }


    @Override
    public int getCount() {
        // The count comes from the text list alone; the image list is read at the same positions,
        // so it must be at least this long or getCustomView throws IndexOutOfBoundsException.
        return categorylist.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Inflates R.layout.pestdropdown only when no view is offered for reuse, and caches its text
     * and image children in a ViewHolder set as the view's tag. A reused view gets its holder back
     * from that tag, so every convertView handed in must have been built by this method.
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
        holder.text.setText(categorylist.get(position));
        // A null image hides the ImageView; a row with an image shows it again, so a recycled row
        // that was hidden for one row still shows the image of the next.
        if (categoryimage.get(position) != null) {
            holder.image.setVisibility(View.VISIBLE);
            Picasso.with(context).load(categoryimage.get(position)).into(holder.image);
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
