/*
 * Feeds a ListView with one row per SubCategory. Recycled rows are reused through a tagged holder,
 * so findViewById runs only when a row is first inflated.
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
import com.dravatec.ricexpert.helper.SubCategory;

import java.util.ArrayList;

/**
 * List adapter that shows one SubCategory title per row; the activity's item listener does the
 * navigation.
 */
public class CategoryListAdapter extends BaseAdapter {

    ArrayList<SubCategory> arrayList;
    Context mContext;

    public CategoryListAdapter(Context mcontext, ArrayList<SubCategory> list) {
        arrayList = list;
        mContext = mcontext;
    }

    @Override
    public int getCount() {
        // The count follows the list passed in, which is held by reference, so changes to it
        // appear once the adapter is told of them.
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
        // A null view means a fresh row: it is inflated against the parent without being attached,
        // then tagged with its holder. A recycled row brings its holder back from the tag.
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.category_list_item, parent, false);
            holder = new Viewholder();
            holder.sub_cat_name = (TextView) view.findViewById(R.id.sub_cat_name);
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }
        holder.sub_cat_name.setText(arrayList.get(i).getSubCat_tittle());
        return view;
    }

    class Viewholder {
        TextView sub_cat_name;
    }
}
