package com.zzwxjc.common.AAChartCoreLib.AAOptionsModel;

public class AALabels {

    /** Only every step-th category label is drawn. */
    public int step = 1;

    public AALabels step(int step) {
        this.step = step;
        return this;
    }
}
