/*
 * Hooks BaseActivity calls in onCreate: initView first, then initData.
 */
package com.elrovex.uniplugin_pdfviewer.base;

import android.os.Bundle;

public interface IActivity {
    int initView(Bundle savedInstanceState);

    void initData(Bundle savedInstanceState);
}
