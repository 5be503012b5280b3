package com.dravatec.ricexpert.app;

import android.content.Context;

import java.util.ArrayList;

/**
 * Row adapter for the search results; it shows each Product exactly as CustomListAdapter does.
 */
public class SearchListAdapter extends CustomListAdapter {

    /**
     * The list goes straight to CustomListAdapter, so rows look the same as in that adapter.
     */
    public SearchListAdapter(Context context, int resource, ArrayList<Product> objects) {
        super(context, resource, objects);
    }
}
