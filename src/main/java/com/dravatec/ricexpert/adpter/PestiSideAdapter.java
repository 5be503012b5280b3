/*
 * Feeds a spinner with pesticide entries from caller-owned parallel lists, drawing each row as
 * text with an optional image fetched by Picasso. Both the closed view and the drop-down rows come
 * from getCustomView, which reuses rows through a ViewHolder kept in the view's tag. Because the
 * lists are never given to ArrayAdapter, getCount is overridden to read the size of the text list.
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

public class PestiSideAdapter extends ArrayAdapter<String> {

    ArrayList<String> pesticidelist;
    ArrayList<String> pesticideidlist;
    ArrayList<String> pesticideimage;
    Context context;
    int question_adapter;

    /**
     * The three lists are stored as given, not copied, and super gets no list; ArrayAdapter's own
     * methods that read its internal items therefore see nothing.
     */
    public PestiSideAdapter(@NonNull Context context, int resource, ArrayList<String> list, ArrayList<String> listId, ArrayList<String> listImage) {
        super(context, resource);

        this.context = context;
        this.question_adapter = resource;
        pesticidelist = list;
        pesticideidlist = listId;
        pesticideimage = listImage;
    }

    /**
     * Spinner builds its open-list rows through this method; sending it to getCustomView makes
     * them match the selected view.
     */
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }


    @Override
    public int getCount() {
        // Only pesticidelist decides the count; pesticideimage must cover the same positions
        // because getCustomView reads it at each one.
        return pesticidelist.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * When convertView is null, the method inflates R.layout.pestdropdown without attaching it to
     * parent, finds the text and image views and tags the row with a ViewHolder. A recycled row
     * supplies that holder from its tag, so convertView must come from an earlier call to this
     * method.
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
        holder.text.setText(pesticidelist.get(position));
        // A null entry hides the image, and a non-null one shows it again, so a reused row that was
        // hidden gets its image back.
        if (pesticideimage.get(position) != null) {
            holder.image.setVisibility(View.VISIBLE);
            Picasso.with(context).load(pesticideimage.get(position)).into(holder.image);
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
