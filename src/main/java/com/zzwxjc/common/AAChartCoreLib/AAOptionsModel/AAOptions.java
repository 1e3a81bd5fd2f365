package com.zzwxjc.common.AAChartCoreLib.AAOptionsModel;

import com.zzwxjc.common.AAChartCoreLib.AAChartConfiger.AAChartModel;

/** What AAChartView draws: a chart model plus the axis options set on top of it. */
public class AAOptions {

    public final AAChartModel chartModel;
    public final AAXAxis xAxis = new AAXAxis();

    public AAOptions(AAChartModel chartModel) {
        this.chartModel = chartModel;
    }
}
