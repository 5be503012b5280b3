/*
 * Feeds a ListView of scheme categories from NewsHelper items and shows each item's desc as the
 * row text. New rows come from govt_scheme_item with no parent and a tagged holder, and recycled
 * rows reuse that holder. Each row carries its own click listener, which starts GovtScheme.
 */
package com.dravatec.ricexpert.adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.GovtScheme;
import com.dravatec.ricexpert.helper.NewsHelper;

import java.util.ArrayList;

/**
 * List adapter for the scheme categories; each item holds the category id in tittle and its name
 * in desc. Tapping a row opens GovtScheme for that category.
 */
public class GovtSchemListAdapter extends BaseAdapter {
    ArrayList<NewsHelper> arrayList;
    Context mContext;

    public GovtSchemListAdapter(Context context, ArrayList<NewsHelper> list) {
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
            view = mInflater.inflate(R.layout.govt_scheme_item, null);
            holder = new Viewholder();
            holder.scheme_name = (TextView) view.findViewById(R.id.scheme_name);
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }

        // The item is captured as final on each call and the listener is replaced on every bind,
        // so a recycled row opens the category it shows now. getTittle is sent under the "title"
        // key.
        final NewsHelper item = arrayList.get(i);
        holder.scheme_name.setText(item.getDesc());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GovtScheme.class).putExtra("title", item.getTittle()));
            }
        });
        return view;
    }

    class Viewholder {
        TextView scheme_name;
    }

}
