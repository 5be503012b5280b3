/*
 * Supplies an app version code that is always 0; the context argument is never read.
 */
package com.dravatec.ricexpert.app;

import android.content.Context;

public class Version {

    public int getVersionCode(Context context) {
        return 0;
    }
}
