/*
 * Serves formulation rows to a spinner from four parallel lists indexed by position, showing only
 * the name and, when one is present, the picture. The closed view and the dropdown both go through
 * getCustomView, which reuses convertView through a tagged holder.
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
 * Spinner adapter for formulations, on the same pestdropdown row as the other pest adapters. The
 * id and video link lists are kept but not shown.
 */
public class FormulationAdapter extends ArrayAdapter<String> {

    ArrayList<String> formulationlist;
    ArrayList<String> formulationidlist;
    ArrayList<String> formulationimage;
    ArrayList<String> formulationvideolink;
    Context context;
    int question_adapter;

    public FormulationAdapter(@NonNull Context context, int resource, ArrayList<String> list, ArrayList<String> listId, ArrayList<String> listImage, ArrayList<String> listVideoLink) {
        // The superclass is given no list, so its own item list stays empty; getCount supplies the
        // real count from formulationlist instead.
        super(context, resource);

        this.context = context;
        this.question_adapter = resource;
        formulationlist = list;
        formulationidlist = listId;
        formulationimage = listImage;
        formulationvideolink = listVideoLink;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }


    @Override
    public int getCount() {
        // formulationimage must hold an entry for every name, because getCustomView reads the same
        // index from both lists.
        return formulationlist.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();

        // A fresh row is inflated from pestdropdown and tagged with its holder. A recycled row
        // hands back the holder stored in its tag, which replaces the one built above.
        if (convertView == null) {
            LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflator.inflate(R.layout.pestdropdown, parent, false);

            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(formulationlist.get(position));
        // A null or empty image entry hides the view; otherwise Picasso loads the URL. Visibility
        // is set on both paths, so a reused row never keeps the previous row's picture state.
        if (formulationimage.get(position) != null && !formulationimage.get(position).isEmpty()) {
            holder.image.setVisibility(View.VISIBLE);
            Picasso.with(context).load(formulationimage.get(position)).into(holder.image);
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
