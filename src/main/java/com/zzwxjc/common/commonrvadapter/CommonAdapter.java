/*
 * Uses the same row layout for every view type, so subclasses only implement convert to fill each
 * row from its item.
 */
package com.zzwxjc.common.commonrvadapter;

import android.content.Context;

import java.util.List;

/**
 * Adapter whose rows all use one layout.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mLayoutId;
    }
}
