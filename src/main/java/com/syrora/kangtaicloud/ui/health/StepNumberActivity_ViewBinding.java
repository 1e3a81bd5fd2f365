/*
 * Binds StepNumberActivity's views and clicks with ButterKnife. The constructor fills twelve view
 * fields from a root view and gives four views debounced listeners that forward to clickMethod.
 * m_right_img is both a field and a click target, so it is looked up once and used for both.
 * unbind clears every field and listener, and throws if called a second time.
 */
package com.syrora.kangtaicloud.ui.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.widget.ProgressRing;
import com.zzwxjc.common.AAChartCoreLib.AAChartConfiger.AAChartView;

public class StepNumberActivity_ViewBinding implements Unbinder {
  private StepNumberActivity target;

  /**
   * Views holding click listeners, kept for unbind: view7f0901f4 is m_right_img, view7f0901f3 is
   * m_back, view7f0902ee is sel_date and view7f0902f6 is set_step_number.
   */
  private View view7f0901f4;

  private View view7f0901f3;

  private View view7f0902ee;

  private View view7f0902f6;

  /**
   * The search starts from the window's decor view, so the ids may lie anywhere in the activity's
   * layout.
   */
  public StepNumberActivity_ViewBinding(StepNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StepNumberActivity_ViewBinding(final StepNumberActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlte = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitlte'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The view is found as a plain View and then cast, so one lookup serves both the mRightImg
    // field and its listener. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.m_right_img, "field 'mRightImg' and method 'clickMethod'");
    target.mRightImg = Utils.castView(view, R.id.m_right_img, "field 'mRightImg'", ImageView.class);
    view7f0901f4 = view;
    // Debouncing ignores further clicks until the main thread has handled the current one, so one
    // tap opens the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'dateView'", TextView.class);
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'chartView'", AAChartView.class);
    target.sStep = Utils.findRequiredViewAsType(source, R.id.s_step, "field 'sStep'", TextView.class);
    target.sStepMsg = Utils.findRequiredViewAsType(source, R.id.s_step_msg, "field 'sStepMsg'", TextView.class);
    target.sLc = Utils.findRequiredViewAsType(source, R.id.s_lc, "field 'sLc'", TextView.class);
    target.sRz = Utils.findRequiredViewAsType(source, R.id.s_rz, "field 'sRz'", TextView.class);
    target.sMb = Utils.findRequiredViewAsType(source, R.id.s_mb, "field 'sMb'", TextView.class);
    target.progressRing = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressRing'", ProgressRing.class);
    target.sTitle = Utils.findRequiredViewAsType(source, R.id.s_title, "field 'sTitle'", TextView.class);
    // These three ids get handlers but no fields. clickMethod tells them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_date, "method 'clickMethod'");
    view7f0902ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_step_number, "method 'clickMethod'");
    view7f0902f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StepNumberActivity target = this.target;
    // Throws on a repeat call, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlte = null;
    target.topView = null;
    target.mRightImg = null;
    target.dateView = null;
    target.chartView = null;
    target.sStep = null;
    target.sStepMsg = null;
    target.sLc = null;
    target.sRz = null;
    target.sMb = null;
    target.progressRing = null;
    target.sTitle = null;

    // Detaches all four listeners so the views stop holding a reference to the activity after
    // unbinding.
    view7f0901f4.setOnClickListener(null);
    view7f0901f4 = null;
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f0902ee.setOnClickListener(null);
    view7f0902ee = null;
    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
  }
}
