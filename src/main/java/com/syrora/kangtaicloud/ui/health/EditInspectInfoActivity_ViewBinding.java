/*
 * Wires EditInspectInfoActivity to its views. The constructor looks up every bound view by id and
 * stores it in the activity's fields. It attaches a debouncing click listener to the back button,
 * the submit button and the date label, and each listener forwards to clickMethod. unbind undoes
 * this by clearing the fields and detaching the listeners, and may run only once.
 */
package com.syrora.kangtaicloud.ui.health;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class EditInspectInfoActivity_ViewBinding implements Unbinder {
    private EditInspectInfoActivity target;

    /**
     * The three clickable views are kept here so unbind can still detach their listeners after the
     * activity's fields are cleared.
     */
    private View view7f0901f3,view7f090341,view7f090332;

    public EditInspectInfoActivity_ViewBinding(EditInspectInfoActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public EditInspectInfoActivity_ViewBinding(final EditInspectInfoActivity target, View source) {
        this.target = target;

        // findRequiredView throws an exception naming the quoted field if the id is absent from
        // the layout, so a renamed or removed view shows up at bind time rather than on first use.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
        target.eImg = Utils.findRequiredViewAsType(source, R.id.e_img, "field 'eImg'", ImageView.class);
        target.eTitle = Utils.findRequiredViewAsType(source, R.id.e_title, "field 'eTitle'", TextView.class);
        target.eDesc = Utils.findRequiredViewAsType(source, R.id.e_desc, "field 'eDesc'", TextView.class);
        target.eXianjia = Utils.findRequiredViewAsType(source, R.id.e_xianjia, "field 'eXianjia'", TextView.class);
        target.eYuanjia = Utils.findRequiredViewAsType(source, R.id.e_yuanjia, "field 'eYuanjia'", TextView.class);
        target.noticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticeTv'", TextView.class);
        target.eEd1 = Utils.findRequiredViewAsType(source, R.id.e_ed_1, "field 'eEd1'", EditText.class);
        target.eEd2 = Utils.findRequiredViewAsType(source, R.id.e_ed_2, "field 'eEd2'", EditText.class);
        target.eEd3 = Utils.findRequiredViewAsType(source, R.id.e_ed_3, "field 'eEd3'", EditText.class);
        // The date label is both a field and a click source, so it is looked up once and then cast
        // for the field.
        view7f090341 = Utils.findRequiredView(source, R.id.t_ed_4, "field 'tEd4' and method 'clickMethod'");
        target.tEd4 = Utils.castView(view7f090341, R.id.t_ed_4, "field 'tEd4'", TextView.class);
        view7f090341.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMethod(p0);
            }
        });
        view7f0901f3 = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
        view7f0901f3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMethod(p0);
            }
        });
        view7f090332 = Utils.findRequiredView(source, R.id.sub_btn, "method 'clickMethod'");
        view7f090332.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMethod(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditInspectInfoActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.mTitle = null;
        target.eImg = null;
        target.eTitle = null;
        target.eDesc = null;
        target.eXianjia = null;
        target.eYuanjia = null;
        target.noticeTv = null;
        target.eEd1 = null;
        target.eEd2 = null;
        target.eEd3 = null;
        target.tEd4 = null;

        // Each listener captures the activity, so removing them stops the views from holding on to
        // it after unbind.
        view7f090341.setOnClickListener(null);
        view7f090341 = null;
        view7f0901f3.setOnClickListener(null);
        view7f0901f3 = null;
        view7f090332.setOnClickListener(null);
        view7f090332 = null;
    }
}
