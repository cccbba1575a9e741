/*
 * Base screen built from subclass hooks. onCreate drops the title bar, sets the layout id returned
 * by initView, then applies the status bar and fullscreen flags before calling initData.
 */
package com.elrovex.uniplugin_pdfviewer.base;

import android.os.Bundle;
import android.view.InflateException;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity implements IActivity {

    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        try{
            int viewId = initView(savedInstanceState);
            // A return of 0 skips setContentView.
            if (viewId != 0) {
                setContentView(viewId);
            }
        }catch (Exception e){
            // Inflation errors are rethrown; any other exception is printed and creation goes on.
            if (e instanceof InflateException) {
                throw e;
            }
            e.printStackTrace();
        }
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkMode(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_FULLSCREEN);
        initData(savedInstanceState);
    }
}
