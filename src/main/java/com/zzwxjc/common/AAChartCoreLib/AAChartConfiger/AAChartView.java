/*
 * onDraw reads the chart model inside the AAOptions set by either aa_drawChart method and works
 * out the value range and the plot box. It draws grid, axes and labels first, then the series over
 * them. One Paint and one Path serve every element, so each step sets the colour, width, style or
 * shader it needs. Nothing is drawn without options, slots or room.
 */
package com.zzwxjc.common.AAChartCoreLib.AAChartConfiger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.zzwxjc.common.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.zzwxjc.common.AAChartCoreLib.AATools.AAGradientColor;

/**
 * Draws the given chart on a Canvas: categories along x (one slot each), every series as columns
 * or as a line / smooth line / filled area in its colour from colorsTheme, y scaled from 0 (or
 * the lowest value) to the highest value.
 */
public class AAChartView extends View {

    private static final int AXIS_COLOR = 0xFFCCCCCC;
    private static final int GRID_COLOR = 0xFFEEEEEE;
    private static final int LABEL_COLOR = 0xFF999999;
    private static final int DEFAULT_SERIES_COLOR = 0xFF2BC8A0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private AAOptions options;

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void aa_drawChartWithChartModel(AAChartModel chartModel) {
        aa_drawChartWithChartOptions(AAOptionsConstructor.configureChartOptions(chartModel));
    }

    public void aa_drawChartWithChartOptions(AAOptions options) {
        this.options = options;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (options == null) {
            return;
        }
        AAChartModel model = options.chartModel;
        float dp = getResources().getDisplayMetrics().density;
        // Slots are the larger of the category count and the longest series, so values beyond the
        // categories still get a position.
        int slotCount = model.categories == null ? 0 : model.categories.length;
        // Starting both at 0 keeps zero in range: data 3..8 gives min 0 and max 8, and negative
        // data lowers min.
        double max = 0;
        double min = 0;
        if (model.series != null) {
            for (AASeriesElement s : model.series) {
                if (s.data == null) {
                    continue;
                }
                slotCount = Math.max(slotCount, s.data.length);
                for (Object o : s.data) {
                    if (o instanceof Number) {
                        max = Math.max(max, ((Number) o).doubleValue());
                        min = Math.min(min, ((Number) o).doubleValue());
                    }
                }
            }
        }
        // Equal bounds, such as all zeros, become 0..1 so that yOf never divides by zero.
        if (max == min) {
            max = min + 1;
        }
        // Margins are in dp: 36 on the left holds the y labels and 20 at the bottom the category
        // labels, with 4 when an axis is hidden.
        float left = getPaddingLeft() + (model.yAxisVisible ? 36 : 4) * dp;
        float top = getPaddingTop() + 8 * dp;
        float right = getWidth() - getPaddingRight() - 4 * dp;
        float bottom = getHeight() - getPaddingBottom() - (model.xAxisVisible ? 20 : 4) * dp;
        if (slotCount == 0 || right <= left || bottom <= top) {
            return;
        }
        float slot = (right - left) / slotCount;
        // This is the screen y of zero, where columns and area fills begin. Because min ≤ 0 ≤ max,
        // it always lies within the plot.
        float base = yOf(0, min, max, top, bottom);
        paint.setShader(null);
        paint.setTextSize(11 * dp);

        // grid and axes
        paint.setColor(GRID_COLOR);
        if (model.yAxisGridLineWidth > 0) {
            paint.setStrokeWidth(model.yAxisGridLineWidth * dp);
            for (int i = 0; i <= 4; i++) {
                float y = bottom - (bottom - top) * i / 4;
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        if (model.xAxisGridLineWidth > 0) {
            paint.setStrokeWidth(model.xAxisGridLineWidth * dp);
            for (int i = 0; i <= slotCount; i++) {
                canvas.drawLine(left + slot * i, top, left + slot * i, bottom, paint);
            }
        }
        if (model.xAxisVisible) {
            paint.setColor(AXIS_COLOR);
            paint.setStrokeWidth(dp);
            canvas.drawLine(left, bottom, right, bottom, paint);
            paint.setColor(LABEL_COLOR);
            paint.setTextAlign(Paint.Align.CENTER);
            // Every step-th category is labelled, starting at the first and centred in its slot; a
            // step below 1 acts as 1.
            int step = Math.max(1, options.xAxis.labels.step);
            for (int i = 0; model.categories != null && i < model.categories.length; i += step) {
                canvas.drawText(model.categories[i], left + slot * (i + 0.5f), bottom + 15 * dp, paint);
            }
        }
        if (model.yAxisVisible) {
            if (model.yAxisLineWidth > 0) {
                paint.setColor(AXIS_COLOR);
                paint.setStrokeWidth(model.yAxisLineWidth * dp);
                canvas.drawLine(left, top, left, bottom, paint);
            }
            paint.setColor(LABEL_COLOR);
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i <= 4; i++) {
                double v = min + (max - min) * i / 4;
                // Whole values print without decimals and others with one: a range of 0..10 gives
                // 0, 2.5, 5, 7.5, 10. String.format uses the default locale.
                String label = v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.1f", v);
                canvas.drawText(label, left - 4 * dp, bottom - (bottom - top) * i / 4 + 4 * dp, paint);
            }
        }

        // series
        if (model.series == null) {
            return;
        }
        // The type is matched by text. "spline" and "areaspline" are smooth, "area" and
        // "areaspline" are filled, and any other non-column type, null included, is a straight
        // line.
        boolean column = "column".equals(model.chartType);
        boolean smooth = model.chartType != null && model.chartType.endsWith("spline");
        boolean area = model.chartType != null && model.chartType.startsWith("area");
        for (int k = 0; k < model.series.length; k++) {
            AASeriesElement s = model.series[k];
            if (s.data == null) {
                continue;
            }
            setSeriesColor(model, k, top, bottom);
            paint.setStyle(Paint.Style.FILL);
            if (column) {
                // Each bar is 60% of its slot wide and spans from base to the value, so a negative
                // bar hangs below zero.
                float half = slot * 0.3f;
                for (int i = 0; i < s.data.length; i++) {
                    if (s.data[i] instanceof Number) {
                        float x = left + slot * (i + 0.5f);
                        float y = yOf(((Number) s.data[i]).doubleValue(), min, max, top, bottom);
                        canvas.drawRect(x - half, Math.min(y, base), x + half, Math.max(y, base), paint);
                    }
                }
                continue;
            }
            path.reset();
            float firstX = 0, lastX = 0, lastY = 0;
            boolean started = false;
            for (int i = 0; i < s.data.length; i++) {
                // Non-number entries are skipped without breaking the path, so the line joins the
                // points on either side of a gap.
                if (!(s.data[i] instanceof Number)) {
                    continue;
                }
                float x = left + slot * (i + 0.5f);
                float y = yOf(((Number) s.data[i]).doubleValue(), min, max, top, bottom);
                if (!started) {
                    path.moveTo(x, y);
                    firstX = x;
                    started = true;
                } else if (smooth) {
                    // Both control points sit at the horizontal midpoint, at the old and the new
                    // height, so the curve meets every point level.
                    float mid = (lastX + x) / 2;
                    path.cubicTo(mid, lastY, mid, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                lastX = x;
                lastY = y;
            }
            if (!started) {
                continue;
            }
            if (area) {
                // The fill works on a copy, so the stroked line keeps no drop: the fill goes down
                // at the last x, back along zero and closes.
                Path fill = new Path(path);
                fill.lineTo(lastX, base);
                fill.lineTo(firstX, base);
                fill.close();
                // fillOpacity 0.75 gives alpha 191. The alpha is reset to 255 so the line and
                // markers draw opaque.
                paint.setAlpha((int) (255 * s.fillOpacity));
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(s.lineWidth * dp);
            paint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawPath(path, paint);
            if (model.markerRadius > 0) {
                paint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < s.data.length; i++) {
                    if (s.data[i] instanceof Number) {
                        canvas.drawCircle(left + slot * (i + 0.5f),
                                yOf(((Number) s.data[i]).doubleValue(), min, max, top, bottom),
                                model.markerRadius * dp, paint);
                    }
                }
            }
        }
        paint.setShader(null);
        // The next draw's labels set no style or shader, so the paint is left filled and without a
        // gradient.
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Colours cycle by series index, so with two theme entries the third series takes the first. A
     * gradient runs from the plot top to its bottom. A string entry must parse with
     * Color.parseColor, or drawing throws.
     */
    private void setSeriesColor(AAChartModel model, int index, float top, float bottom) {
        paint.setShader(null);
        Object c = model.colorsTheme == null || model.colorsTheme.length == 0
                ? null : model.colorsTheme[index % model.colorsTheme.length];
        if (c instanceof AAGradientColor) {
            paint.setColor(Color.BLACK);
            AAGradientColor g = (AAGradientColor) c;
            paint.setShader(new LinearGradient(0, top, 0, bottom, g.startColor, g.endColor, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(c == null ? DEFAULT_SERIES_COLOR : Color.parseColor(c.toString()));
        }
    }

    /**
     * A linear map that puts min at the bottom and max at the top: with min 0, max 100, top 10 and
     * bottom 210, the value 25 lands at 210 - 0.25 * 200 = 160.
     */
    private static float yOf(double v, double min, double max, float top, float bottom) {
        return (float) (bottom - (v - min) / (max - min) * (bottom - top));
    }
}
