/*
 * Turns pull-to-refresh and load-more on or off on a TwinklingRefreshLayout and attaches its
 * listener in one call.
 */
package com.zzwxjc.common.utils;

import android.content.Context;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class RefreshLoadmoreUtil {

    /** Turns pull-to-refresh and load-more on or off and hands both to listener. */
    public static void setRefreshLayout(Context context, TwinklingRefreshLayout refreshLayout,
                                        RefreshListenerAdapter listener, boolean enableRefresh, boolean enableLoadmore) {
        refreshLayout.setEnableRefresh(enableRefresh);
        refreshLayout.setEnableLoadmore(enableLoadmore);
        // A single adapter receives both the refresh and the load-more callbacks, so the caller
        // tells them apart by which method is overridden.
        refreshLayout.setOnRefreshListener(listener);
    }
}
