/*
 * Binds a list of CatalogueEntity table-of-contents rows into RecyclerView items. Each title is
 * indented by its level, and a one-based page number is shown when the entry has one. The list can
 * be replaced with setmListData, after which updateAllSelelcted redraws every row. Taps on a row
 * go to the registered OnItemClickListener with the bound position.
 */
package com.elrovex.uniplugin_pdfviewer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovex.uniplugin_pdfviewer.R;
import com.elrovex.uniplugin_pdfviewer.entity.CatalogueEntity;
import com.elrovex.uniplugin_pdfviewer.utils.CommUtils;

import java.util.List;

/**
 * 显示目录的recyclerview的adapter
 */
public class AdapterCatalogue extends RecyclerView.Adapter<AdapterCatalogue.CatalogueViewHolder> {

    /**
     * May be null; getItemCount then returns zero and onBindViewHolder writes nothing.
     */
    private List<CatalogueEntity> mListData;

    private String TAG = "AlbumAdapter";

    private Context mContext;

    /**
     * Optional; while it is null, row taps do nothing.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public AdapterCatalogue(Context context, List<CatalogueEntity> listData) {
        this.mContext = context;
        this.mListData = listData;
    }

    @NonNull
    @Override
    public CatalogueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_catalogue,
                parent, false);
        return new CatalogueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CatalogueViewHolder holder, final int position) {

        if (mListData != null) {
            holder.tvTitle.setText(mListData.get(position).getTitle() + "");

            // Pages are stored zero-based, with a negative value meaning none: page 0 shows as
            // "1", and the default -1 hides the page label.
            if (mListData.get(position).getPage() < 0) {
                holder.tvPage.setVisibility(View.GONE);
            } else {
                holder.tvPage.setVisibility(View.VISIBLE);
                holder.tvPage.setText((mListData.get(position).getPage() + 1) + "");
            }
            // Left padding is dip2px(5) plus dip2px(5 + 5 × level), so level 0 gives about 10dp
            // and level 2 about 20dp before rounding.
            holder.tvTitle.setPadding(CommUtils.dip2px(mContext, 5.0f) + CommUtils.dip2px(mContext, 5 + 5 * mListData.get(position).getTitleLevel()), 0, 0, 0);

            // Each bind sets a fresh listener, replacing the one left from whatever position this
            // holder showed before.
            holder.spanItemCatalogue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.click(position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void click(int position);
    }

    public interface OnCancelChoosedListener {
        void cancelChoosed(CheckBox checkBox);
    }

    @Override
    public int getItemCount() {
        return mListData != null ? mListData.size() : 0;
    }

    /**
     * 动态添加或配置目录集合数据
     */
    public void setmListData(List<CatalogueEntity> mListData) {
        // The list is only stored here, with no notify call, so the RecyclerView keeps the old
        // rows until updateAllSelelcted or another notify runs.
        this.mListData = mListData;
    }

    /**
     * Looks up the row container, title and page views once per inflated item, so binding reuses
     * them instead of searching again.
     */
    class CatalogueViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout spanItemCatalogue;
        private TextView tvTitle;
        private TextView tvPage;

        public CatalogueViewHolder(@NonNull View itemView) {
            super(itemView);
            spanItemCatalogue = itemView.findViewById(R.id.span_item_catalogue);
            tvTitle = itemView.findViewById(R.id.tv_cata_title);
            tvPage = itemView.findViewById(R.id.tv_cata_page);
        }
    }

    /**
     * Redraws all rows through notifyDataSetChanged, for example after setmListData swaps the
     * list.
     */
    public void updateAllSelelcted() {
        notifyDataSetChanged();
    }


}
