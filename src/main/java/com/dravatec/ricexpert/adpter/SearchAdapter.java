/*
 * Shows a list of Search items as single-line text rows, each with the item's title set in a font
 * read from the app's assets. Rows are reused through a Viewholder stored in the view's tag.
 * getItem returns the Search object, and getItemId is simply its position.
 */
package com.dravatec.ricexpert.adpter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.helper.Search;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {

    ArrayList<Search> arrayList;
    Context mContext;

    public SearchAdapter(Context mcontext, ArrayList<Search> list) {
        arrayList = list;
        mContext = mcontext;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        Viewholder holder = null;
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the layout params declared on the XML root are
            // not applied to the row.
            view = mInflater.inflate(R.layout.custom_search, null);
            holder = new Viewholder();
            holder.tv_search = (TextView) view.findViewById(R.id.tv_search);
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }
        // The title is set on every call, new or reused row alike, so a recycled row never keeps
        // the old text.
        holder.tv_search.setText(arrayList.get(i).getTitle());

        // The font is read from assets again on each getView call; createFromAsset throws if the
        // asset path does not exist.
        Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(), "fonts/Fabrica.otf");
        holder.tv_search.setTypeface(custom_font);
        return view;
    }

    class Viewholder {
        TextView tv_search;
    }
}
