/*
 * Holds the category-axis label settings that AAOptions exposes as its x axis.
 */
package com.zzwxjc.common.AAChartCoreLib.AAOptionsModel;

public class AAXAxis {

    public final AALabels labels = new AALabels();
}
