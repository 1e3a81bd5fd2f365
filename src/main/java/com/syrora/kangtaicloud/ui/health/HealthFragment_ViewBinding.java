/*
 * Wires HealthFragment to the views of its layout. The constructor looks up fourteen views into
 * the fragment's fields and attaches a debouncing click listener to eleven views. All of them
 * forward to the single clickMethod, which tells them apart by view id. Four of the clickable
 * views (tvCheckUp, tvDevice, tvDeviceClick, tvBloodSetting) are also fields; the other seven, the
 * ll rows and img_setting, are kept only in this class. unbind clears the fields, then detaches
 * and drops every listener, and can be called once.
 */
package com.syrora.kangtaicloud.ui.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.widget.WaveProgressView;

public class HealthFragment_ViewBinding implements Unbinder {
    private HealthFragment target;

    /**
     * These eleven references exist so unbind can reach each clicked view again; losing one would
     * leave its listener, and the fragment it captures, attached.
     */
    private View view7f090387,view7f09038a,view7f09038b;
    private View view7f090386;
    private View view7f0901dd;
    private View view7f0901dc;
    private View view7f0901db;
    private View view7f0901d9;
    private View view7f0901d7;
    private View view7f09018c;
    private View view7f0901da;

    /**
     * Only a root-view constructor exists, so the caller must pass a view that contains the whole
     * layout as source.
     */
    public HealthFragment_ViewBinding(final HealthFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType also checks the view's class, so the layout must declare wavePv
        // as a WaveProgressView or binding throws.
        target.wavePv = Utils.findRequiredViewAsType(source, R.id.wavePv, "field 'wavePv'", WaveProgressView.class);
        // tvCheckUp is looked up once, with a description naming both of its roles, then cast into
        // the field and given the listener.
        view7f090387 = Utils.findRequiredView(source, R.id.tvCheckUp, "field 'tvCheckUp' and method 'clickMethod'");
        target.tvCheckUp = Utils.castView(view7f090387, R.id.tvCheckUp, "field 'tvCheckUp'", TextView.class);
        // The listener passes the clicked view through as p0, which is how clickMethod learns
        // which view was pressed.
        view7f090387.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMethod(p0);
            }
        });
        // tvUpdataTime is bound for display only and gets no listener.
        target.tvUpdataTime = Utils.findRequiredViewAsType(source, R.id.tvUpdataTime, "field 'tvUpdataTime'", TextView.class);
        view7f09038a = Utils.findRequiredView(source, R.id.tvDevice, "field 'tvDevice' and method 'clickMethod'");
        target.tvDevice = Utils.castView(view7f09038a, R.id.tvDevice, "field 'tvDevice'", TextView.class);
        view7f09038a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMethod(p0);
            }
        });
        // tvDevice and tvDeviceClick are separate views that both reach clickMethod, so a click on
        // either arrives with its own id.
        view7f09038b = Utils.findRequiredView(source, R.id.tvDeviceClick, "field 'tvDeviceClick' and method 'clickMethod'");
        target.tvDeviceClick = Utils.castView(view7f09038b, R.id.tvDeviceClick, "field 'tvDeviceClick'", TextView.class);
        view7f09038b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMethod(p0);
            }
        });
        view7f090386 = Utils.findRequiredView(source, R.id.tvBloodSetting, "field 'tvBloodSetting' and method 'clickMethod'");
        target.tvBloodSetting = Utils.castView(view7f090386, R.id.tvBloodSetting, "field 'tvBloodSetting'", TextView.class);
        view7f090386.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMethod(p0);
            }
        });
        // The remaining fields from ivConnect to tvBloodOxygen are bound without listeners.
        target.ivConnect = Utils.findRequiredViewAsType(source, R.id.ivConnect, "field 'ivConnect'", ImageView.class);
        target.tvBatteryQuality = Utils.findRequiredViewAsType(source, R.id.tvBatteryQuality, "field 'tvBatteryQuality'", TextView.class);
        target.tvSleepHour = Utils.findRequiredViewAsType(source, R.id.tvSleepHour, "field 'tvSleepHour'", TextView.class);
        target.tvSleepMinute = Utils.findRequiredViewAsType(source, R.id.tvSleepMinute, "field 'tvSleepMinute'", TextView.class);
        target.tvTodayStep = Utils.findRequiredViewAsType(source, R.id.tvTodayStep, "field 'tvTodayStep'", TextView.class);
        target.tvHeartRateMax = Utils.findRequiredViewAsType(source, R.id.tvHeartRateMax, "field 'tvHeartRateMax'", TextView.class);
        target.tvBloodPressure = Utils.findRequiredViewAsType(source, R.id.tvBloodPressure, "field 'tvBloodPressure'", TextView.class);
        target.tvBloodOxygen = Utils.findRequiredViewAsType(source, R.id.tvBloodOxygen, "field 'tvBloodOxygen'", TextView.class);
        // The rows from llStep onward have no field in the fragment; they exist only as click
        // sources and are held here for unbind.
        view7f0901dd = Utils.findRequiredView(source, R.id.llStep, "method 'clickMethod'");
        view7f0901dd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMethod(p0);
            }
        });
        view7f0901dc = Utils.findRequiredView(source, R.id.llSleep, "method 'clickMethod'");
        view7f0901dc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMethod(p0);
            }
        });
        view7f0901db = Utils.findRequiredView(source, R.id.llHeartRate, "method 'clickMethod'");
        view7f0901db.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMethod(p0);
            }
        });
        view7f0901d9 = Utils.findRequiredView(source, R.id.llBloodPressure, "method 'clickMethod'");
        view7f0901d9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMethod(p0);
            }
        });
        view7f0901d7 = Utils.findRequiredView(source, R.id.llBloodOxygen, "method 'clickMethod'");
        view7f0901d7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMethod(p0);
            }
        });
        // img_setting and llBloodSetting also route to clickMethod, alongside tvBloodSetting
        // above, so the fragment's switch sees all three ids.
        view7f09018c = Utils.findRequiredView(source, R.id.img_setting, "method 'clickMethod'");
        view7f09018c.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMethod(p0);
            }
        });
        view7f0901da = Utils.findRequiredView(source, R.id.llBloodSetting, "method 'clickMethod'");
        view7f0901da.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMethod(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HealthFragment target = this.target;
        // target doubles as the bound flag: it is null after the first unbind, which makes a
        // second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared first, so the fragment no longer holds views from a destroyed layout.
        target.wavePv = null;
        target.tvCheckUp = null;
        target.tvUpdataTime = null;
        target.tvDevice = null;
        target.tvDeviceClick = null;
        target.tvBloodSetting = null;
        target.ivConnect = null;
        target.tvBatteryQuality = null;
        target.tvSleepHour = null;
        target.tvSleepMinute = null;
        target.tvTodayStep = null;
        target.tvHeartRateMax = null;
        target.tvBloodPressure = null;
        target.tvBloodOxygen = null;

        // Each listener captures the fragment, so leaving one attached would keep the fragment
        // reachable from its view.
        view7f090387.setOnClickListener(null);
        view7f090387 = null;
        view7f09038a.setOnClickListener(null);
        view7f09038a = null;
        view7f09038b.setOnClickListener(null);
        view7f09038b = null;
        view7f090386.setOnClickListener(null);
        view7f090386 = null;
        view7f0901dd.setOnClickListener(null);
        view7f0901dd = null;
        view7f0901dc.setOnClickListener(null);
        view7f0901dc = null;
        view7f0901db.setOnClickListener(null);
        view7f0901db = null;
        view7f0901d9.setOnClickListener(null);
        view7f0901d9 = null;
        view7f0901d7.setOnClickListener(null);
        view7f0901d7 = null;
        view7f09018c.setOnClickListener(null);
        view7f09018c = null;
        view7f0901da.setOnClickListener(null);
        view7f0901da = null;
    }
}
