/*
 * Base fragment that hands view creation to initView and data setup to initData. It keeps the
 * attached Context in mContext from onAttach until onDetach.
 */
package com.elrovex.uniplugin_pdfviewer.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment implements IFragment {

    protected final String TAG = this.getClass().getSimpleName();
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs before super.onActivityCreated, after the view returned by initView exists.
        initData(savedInstanceState);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no context after detaching; mContext is null outside the
        // attached period.
        mContext = null;
    }
}
