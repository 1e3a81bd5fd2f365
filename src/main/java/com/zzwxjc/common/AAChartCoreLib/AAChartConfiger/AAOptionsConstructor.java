/*
 * Wraps a chart model in a new AAOptions, the form that AAChartView draws from.
 */
package com.zzwxjc.common.AAChartCoreLib.AAChartConfiger;

import com.zzwxjc.common.AAChartCoreLib.AAOptionsModel.AAOptions;

public class AAOptionsConstructor {

    public static AAOptions configureChartOptions(AAChartModel chartModel) {
        return new AAOptions(chartModel);
    }
}
