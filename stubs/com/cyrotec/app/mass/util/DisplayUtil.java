// Stand-in for the host app's display helper: dp to pixels with the application's display metrics.
package com.cyrotec.app.mass.util;

import com.cyrotec.app.mass.YMTApp;

public class DisplayUtil {

    public static int dpToPx(float dp) {
        return Math.round(dp * YMTApp.getContext().getResources().getDisplayMetrics().density);
    }
}
