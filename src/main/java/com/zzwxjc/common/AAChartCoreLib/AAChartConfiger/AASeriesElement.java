package com.zzwxjc.common.AAChartCoreLib.AAChartConfiger;

/** One data series; data entries that are not numbers (e.g. null) are gaps. */
public class AASeriesElement {

    Object[] data;
    float fillOpacity = 0.75f;
    float lineWidth = 2f;

    /** The renderer draws no legend, so the name is not shown. */
    public AASeriesElement name(String name) {
        return this;
    }

    public AASeriesElement data(Object[] data) {
        this.data = data;
        return this;
    }

    /** Opacity of the fill under "area" / "areaspline" lines. */
    public AASeriesElement fillOpacity(float fillOpacity) {
        this.fillOpacity = fillOpacity;
        return this;
    }

    public AASeriesElement lineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }
}
