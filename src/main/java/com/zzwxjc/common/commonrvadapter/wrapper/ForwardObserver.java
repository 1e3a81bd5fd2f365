package com.zzwxjc.common.commonrvadapter.wrapper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a wrapper redraw when its inner adapter reports a data change.
 */
class ForwardObserver extends RecyclerView.AdapterDataObserver {

    private final RecyclerView.Adapter<?> wrapper;

    ForwardObserver(RecyclerView.Adapter<?> wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onChanged() {
        wrapper.notifyDataSetChanged();
    }
}
