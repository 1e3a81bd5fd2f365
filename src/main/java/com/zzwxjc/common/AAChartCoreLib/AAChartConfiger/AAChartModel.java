package com.zzwxjc.common.AAChartCoreLib.AAChartConfiger;

/**
 * Chart settings for AAChartView. Widths and radii are in dp. AAChartView is a static renderer:
 * it draws no titles, legend, data labels or tooltip and takes no touch input, so those setters
 * only keep the chain going.
 */
public class AAChartModel {

    /** "column", "line", "spline", "area" or "areaspline". */
    String chartType = "line";
    String[] categories;
    Object[] colorsTheme;
    AASeriesElement[] series;
    boolean xAxisVisible = true;
    boolean yAxisVisible = true;
    float yAxisLineWidth;
    float xAxisGridLineWidth;
    float yAxisGridLineWidth = 1f;
    float markerRadius = 4f;

    public AAChartModel chartType(String chartType) {
        this.chartType = chartType;
        return this;
    }

    public AAChartModel categories(String[] categories) {
        this.categories = categories;
        return this;
    }

    /** Entries are AAGradientColor or "#RRGGBB" strings, used by series in turn. */
    public AAChartModel colorsTheme(Object[] colorsTheme) {
        this.colorsTheme = colorsTheme;
        return this;
    }

    public AAChartModel series(AASeriesElement[] series) {
        this.series = series;
        return this;
    }

    public AAChartModel xAxisVisible(boolean visible) {
        this.xAxisVisible = visible;
        return this;
    }

    public AAChartModel yAxisVisible(boolean visible) {
        this.yAxisVisible = visible;
        return this;
    }

    public AAChartModel yAxisLineWidth(float width) {
        this.yAxisLineWidth = width;
        return this;
    }

    public AAChartModel xAxisGridLineWidth(float width) {
        this.xAxisGridLineWidth = width;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(float width) {
        this.yAxisGridLineWidth = width;
        return this;
    }

    public AAChartModel markerRadius(float radius) {
        this.markerRadius = radius;
        return this;
    }

    public AAChartModel title(String title) {
        return this;
    }

    public AAChartModel yAxisTitle(String title) {
        return this;
    }

    public AAChartModel legendEnabled(boolean enabled) {
        return this;
    }

    public AAChartModel dataLabelsEnabled(boolean enabled) {
        return this;
    }

    public AAChartModel tooltipEnabled(boolean enabled) {
        return this;
    }

    public AAChartModel touchEventEnabled(boolean enabled) {
        return this;
    }
}
