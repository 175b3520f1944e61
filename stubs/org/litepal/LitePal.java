// Stand-in for LitePal's entry point (LitePal is not served): initialize() keeps the app context.
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context context;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }
}
