/*
 * Feeds a ListView with one FAQ category title per row. faq_item is inflated only for new rows,
 * and the title view is kept in a tagged holder for reuse.
 */
package com.dravatec.ricexpert.adpter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.helper.FaqHelper;

import java.util.ArrayList;

/**
 * List adapter for the FAQ categories; the activity's item listener handles taps.
 */
public class FaqListAdapter extends BaseAdapter {
    ArrayList<FaqHelper> arrayList;
    Context mContext;

    public FaqListAdapter(Context context, ArrayList<FaqHelper> list) {
        arrayList = list;
        mContext = context;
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
            // The row is inflated with no parent, so layout attributes on the root of faq_item are
            // not applied and the list gives the row its default layout parameters.
            view = mInflater.inflate(R.layout.faq_item, null);
            holder = new Viewholder();
            holder.faq_title = (TextView) view.findViewById(R.id.faq_title);
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }

        // The title is set on every call, fresh or recycled, so a reused row shows position i and
        // not the item it held before.
        holder.faq_title.setText(arrayList.get(i).getTitle());
        return view;
    }

    class Viewholder {
        TextView faq_title;
    }

}
