package com.elrovex.uniplugin_pdfviewer.utils;

import android.content.Context;

public class CommUtils {

    /**
     * Converts dp to pixels at the screen's density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The +0.5 rounds positive results, so 3 dp at density 1.5 gives 4.5, which becomes 5 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
