/*
 * Maps the device's screen-size class to a grid column count; columnCount stays 2 until
 * checkScreenSize runs.
 */
package com.dravatec.ricexpert.app;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Picks the grid's column count from the screen-size class.
 */
public class StuffScreen {

    public int columnCount = 2;
    private final Context context;

    public StuffScreen(Context context) {
        this.context = context;
    }

    public void checkScreenSize() {
        // Masking keeps only the size bits: an xlarge screen gives 4 columns, a large one 3, and
        // small, normal or undefined sizes 2.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (size == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            columnCount = 4;
        } else if (size == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            columnCount = 3;
        } else {
            columnCount = 2;
        }
    }
}
