package com.elrovex.uniplugin_pdfviewer.base;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers for the viewer's window.
 */
public class StatusBarUtil {

    /**
     * Lets the content draw under a transparent status bar.
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // While FLAG_TRANSLUCENT_STATUS is set the system draws its own scrim and ignores
        // setStatusBarColor, so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag the window does not paint the status bar background, and the
        // transparent color below would have no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // ORed into the current flags so that earlier settings, such as a light status bar,
        // survive. LAYOUT_STABLE keeps the insets fixed when bars hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Dark status bar icons, for light content behind them.
     */
    public static void setDarkMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // ORed so the layout flags from setTransparent stay. Nothing here ever clears the light
        // flag again.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Hides the status bar when full is true and shows it again otherwise.
     */
    public static void fullscreen(boolean full, Activity activity) {
        if (full) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
