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
        AAChartModel m = options.chartModel;
        float dp = getResources().getDisplayMetrics().density;
        int n = m.categories == null ? 0 : m.categories.length;
        double max = 0;
        double min = 0;
        if (m.series != null) {
            for (AASeriesElement s : m.series) {
                if (s.data == null) {
                    continue;
                }
                n = Math.max(n, s.data.length);
                for (Object o : s.data) {
                    if (o instanceof Number) {
                        max = Math.max(max, ((Number) o).doubleValue());
                        min = Math.min(min, ((Number) o).doubleValue());
                    }
                }
            }
        }
        if (max == min) {
            max = min + 1;
        }
        float left = getPaddingLeft() + (m.yAxisVisible ? 36 : 4) * dp;
        float top = getPaddingTop() + 8 * dp;
        float right = getWidth() - getPaddingRight() - 4 * dp;
        float bottom = getHeight() - getPaddingBottom() - (m.xAxisVisible ? 20 : 4) * dp;
        if (n == 0 || right <= left || bottom <= top) {
            return;
        }
        float slot = (right - left) / n;
        float base = yOf(0, min, max, top, bottom);
        paint.setShader(null);
        paint.setTextSize(11 * dp);

        // grid and axes
        paint.setColor(GRID_COLOR);
        if (m.yAxisGridLineWidth > 0) {
            paint.setStrokeWidth(m.yAxisGridLineWidth * dp);
            for (int i = 0; i <= 4; i++) {
                float y = bottom - (bottom - top) * i / 4;
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        if (m.xAxisGridLineWidth > 0) {
            paint.setStrokeWidth(m.xAxisGridLineWidth * dp);
            for (int i = 0; i <= n; i++) {
                canvas.drawLine(left + slot * i, top, left + slot * i, bottom, paint);
            }
        }
        if (m.xAxisVisible) {
            paint.setColor(AXIS_COLOR);
            paint.setStrokeWidth(dp);
            canvas.drawLine(left, bottom, right, bottom, paint);
            paint.setColor(LABEL_COLOR);
            paint.setTextAlign(Paint.Align.CENTER);
            int step = Math.max(1, options.xAxis.labels.step);
            for (int i = 0; m.categories != null && i < m.categories.length; i += step) {
                canvas.drawText(m.categories[i], left + slot * (i + 0.5f), bottom + 15 * dp, paint);
            }
        }
        if (m.yAxisVisible) {
            if (m.yAxisLineWidth > 0) {
                paint.setColor(AXIS_COLOR);
                paint.setStrokeWidth(m.yAxisLineWidth * dp);
                canvas.drawLine(left, top, left, bottom, paint);
            }
            paint.setColor(LABEL_COLOR);
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i <= 4; i++) {
                double v = min + (max - min) * i / 4;
                String label = v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.1f", v);
                canvas.drawText(label, left - 4 * dp, bottom - (bottom - top) * i / 4 + 4 * dp, paint);
            }
        }

        // series
        if (m.series == null) {
            return;
        }
        boolean column = "column".equals(m.chartType);
        boolean smooth = m.chartType != null && m.chartType.endsWith("spline");
        boolean area = m.chartType != null && m.chartType.startsWith("area");
        for (int k = 0; k < m.series.length; k++) {
            AASeriesElement s = m.series[k];
            if (s.data == null) {
                continue;
            }
            setSeriesColor(m, k, top, bottom);
            paint.setStyle(Paint.Style.FILL);
            if (column) {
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
                Path fill = new Path(path);
                fill.lineTo(lastX, base);
                fill.lineTo(firstX, base);
                fill.close();
                paint.setAlpha((int) (255 * s.fillOpacity));
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(s.lineWidth * dp);
            paint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawPath(path, paint);
            if (m.markerRadius > 0) {
                paint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < s.data.length; i++) {
                    if (s.data[i] instanceof Number) {
                        canvas.drawCircle(left + slot * (i + 0.5f),
                                yOf(((Number) s.data[i]).doubleValue(), min, max, top, bottom),
                                m.markerRadius * dp, paint);
                    }
                }
            }
        }
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
    }

    private void setSeriesColor(AAChartModel m, int index, float top, float bottom) {
        paint.setShader(null);
        Object c = m.colorsTheme == null || m.colorsTheme.length == 0
                ? null : m.colorsTheme[index % m.colorsTheme.length];
        if (c instanceof AAGradientColor) {
            paint.setColor(Color.BLACK);
            AAGradientColor g = (AAGradientColor) c;
            paint.setShader(new LinearGradient(0, top, 0, bottom, g.startColor, g.endColor, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(c == null ? DEFAULT_SERIES_COLOR : Color.parseColor(c.toString()));
        }
    }

    private static float yOf(double v, double min, double max, float top, float bottom) {
        return (float) (bottom - (v - min) / (max - min) * (bottom - top));
    }
}
