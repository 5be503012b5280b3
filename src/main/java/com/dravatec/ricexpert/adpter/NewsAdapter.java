/*
 * Feeds a ListView of NewsHelper items: getTittle fills the title as plain text, and getDesc is
 * parsed as HTML into styled text for the body. Rows are inflated from news_item with no parent
 * only when none is recycled, and a tagged holder keeps both text views.
 */
package com.dravatec.ricexpert.adpter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.helper.NewsHelper;

import java.util.ArrayList;

/**
 * List adapter for news items and government schemes; each row shows a title and an HTML body.
 */
public class NewsAdapter extends BaseAdapter {
    ArrayList<NewsHelper> arrayList;
    Context mContext;

    public NewsAdapter(Context context, ArrayList<NewsHelper> list) {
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
            view = mInflater.inflate(R.layout.news_item, null);
            holder = new Viewholder();
            holder.title = (TextView) view.findViewById(R.id.news_title);
            holder.desc = (TextView) view.findViewById(R.id.news_desc);
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }

        holder.title.setText(arrayList.get(i).getTittle());
        // Html.fromHtml turns tags into spans and entities into characters, so markup in the body
        // is rendered rather than shown as text. Both fields are set on every call, so a reused
        // row keeps no old text.
        holder.desc.setText(Html.fromHtml(arrayList.get(i).getDesc()));
        return view;
    }

    class Viewholder {
        TextView title, desc;
    }

}
