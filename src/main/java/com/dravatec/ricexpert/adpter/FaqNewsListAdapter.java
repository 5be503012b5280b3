/*
 * Feeds a ListView in which each row shows one FaqNewsHelper, its title as the question and its
 * desc as the answer, both as plain text. New rows are inflated from faq_news_item with no parent
 * and tagged with a holder of both text views, and recycled rows reuse that holder.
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
import com.dravatec.ricexpert.helper.FaqNewsHelper;

import java.util.ArrayList;

/**
 * List adapter for the questions of one FAQ category; each row shows a question and its answer.
 */
public class FaqNewsListAdapter extends BaseAdapter {
    ArrayList<FaqNewsHelper> arrayList;
    Context mContext;

    public FaqNewsListAdapter(Context context, ArrayList<FaqNewsHelper> list) {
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
            view = mInflater.inflate(R.layout.faq_news_item, null);
            holder = new Viewholder();
            holder.question = (TextView) view.findViewById(R.id.faq_question);
            holder.answer = (TextView) view.findViewById(R.id.faq_answer);
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }

        // Both fields are written on every call, so a recycled row drops the previous item's
        // question and answer. The desc is set as given, with no HTML parsing.
        holder.question.setText(arrayList.get(i).getTitle());
        holder.answer.setText(arrayList.get(i).getDesc());
        return view;
    }

    class Viewholder {
        TextView question, answer;
    }

}
