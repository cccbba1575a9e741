package com.elrovex.uniplugin_pdfviewer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows its empty view instead of itself when the adapter has no items.
 */
public class EmptyRecyclerView extends RecyclerView {

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call after setAdapter: shows the empty view or the list by the adapter's item count.
     */
    public void setmEmptyView(View emptyView) {
        // A null adapter counts as empty. The check runs once, so call this again after the
        // adapter or its data changes.
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
