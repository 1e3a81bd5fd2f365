/*
 * Fills the four @BindView fields of HomeFragment from the inflated fragment layout, and clears
 * them again in unbind. findRequiredView fails with an exception that names the field when an id
 * is missing from the layout, so a layout change surfaces at bind time. Unbinding nulls the same
 * four fields, and a second unbind throws.
 */
package com.syrora.kangtaicloud.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.headerIv = Utils.findRequiredView(source, R.id.header_iv, "field 'headerIv'");
        target.headerLin = Utils.findRequiredView(source, R.id.header_lin, "field 'headerLin'");
        target.robot = Utils.findRequiredViewAsType(source, R.id.robot, "field 'robot'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Nulling target marks the binding as cleared, which is why the second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.headerIv = null;
        target.headerLin = null;
        target.robot = null;
    }
}
