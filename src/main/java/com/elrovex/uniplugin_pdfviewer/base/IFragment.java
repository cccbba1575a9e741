/*
 * Hooks BaseFragment calls: initView returns the root view, and initData runs later in
 * onActivityCreated.
 */
package com.elrovex.uniplugin_pdfviewer.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IFragment {
    View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void initData(Bundle savedInstanceState);
}
