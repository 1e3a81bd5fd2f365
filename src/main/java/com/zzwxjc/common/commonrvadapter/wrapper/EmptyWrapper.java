/*
 * Wraps another adapter and shows a single row of its own view type while an empty layout is set
 * and the inner adapter has no rows; otherwise every call passes straight through. A
 * ForwardObserver on the inner adapter refreshes the whole wrapper on each data change, so the
 * switch between the empty row and the real rows appears.
 */
package com.zzwxjc.common.commonrvadapter.wrapper;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zzwxjc.common.commonrvadapter.base.ViewHolder;

/**
 * Shows one empty-state row while the inner adapter has no rows.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Set far above ordinary inner view types, so the empty row's type is not mistaken for one of
    // theirs.
    private static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;

    private final RecyclerView.Adapter mInnerAdapter;
    private int mEmptyLayoutId;

    public EmptyWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        mInnerAdapter.registerAdapterDataObserver(new ForwardObserver(this));
    }

    public void setEmptyView(int layoutId) {
        mEmptyLayoutId = layoutId;
    }

    private boolean isEmpty() {
        // A layout id of 0 turns the empty row off, and the wrapper then reports zero rows like
        // the inner adapter.
        return mEmptyLayoutId != 0 && mInnerAdapter.getItemCount() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? ITEM_TYPE_EMPTY : mInnerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_EMPTY) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mEmptyLayoutId, parent, false));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty row is a plain inflated layout with nothing to bind.
        if (!isEmpty()) {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // For example, with an empty layout set, zero inner rows give a count of 1, and three
        // inner rows give 3.
        return isEmpty() ? 1 : mInnerAdapter.getItemCount();
    }
}
