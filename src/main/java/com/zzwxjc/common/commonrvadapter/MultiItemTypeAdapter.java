/*
 * Base for RecyclerView adapters over a caller-owned list. onCreateViewHolder inflates
 * getLayoutId(viewType) through ViewHolder and wires the row's click and long-click once per
 * holder. onBindViewHolder passes the item at each position to convert. Subclasses that override
 * getItemViewType can mix layouts.
 */
package com.zzwxjc.common.commonrvadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zzwxjc.common.commonrvadapter.base.ViewHolder;

import java.util.List;

/**
 * List adapter base: rows come from getLayoutId(viewType) and are filled by convert. Item clicks
 * report the holder's adapter position, i.e. the position in the adapter the RecyclerView holds
 * (header rows of a wrapper included).
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void convert(ViewHolder holder, T t, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, getLayoutId(viewType));
        // Listeners are set when the holder is created, not when it is bound, so they read the
        // position at click time instead of capturing a stale one.
        holder.getConvertView().setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        });
        // Returns false when no listener is set, so the long press is not consumed.
        holder.getConvertView().setOnLongClickListener(v -> mOnItemClickListener != null
                && mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes mDatas directly; a wrapper must pass a position already shifted past
        // its own rows.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
