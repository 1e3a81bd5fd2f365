/*
 * Clips drawing to the largest circle centred in the view and fills that circle faintly in the
 * wave colour. It then draws a wave-topped fill whose height follows the clamped level; each
 * setter redraws.
 */
package com.syrora.kangtaicloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.syrora.kangtaicloud.utils.DisplayUtil;

/** Battery level as a wave-topped fill rising in a circle (current is 0–100). */
public class WaveProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Path circle = new Path();
    private int current;

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#2BC8A0"));
    }

    public void setWaveColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = Math.max(0, Math.min(100, current));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Skips drawing until the view has a width, since the wave formula divides by w.
        if (w == 0) {
            return;
        }
        circle.reset();
        circle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.clipPath(circle);
        // the empty part in a pale tone of the wave colour
        int alpha = paint.getAlpha();
        paint.setAlpha(alpha / 4);
        canvas.drawPath(circle, paint);
        paint.setAlpha(alpha);
        // The level is measured down from the top: h = 200 and current = 40 give y = 200 - 80 =
        // 120.
        float level = h - h * current / 100f;
        float amp = current == 100 ? 0 : DisplayUtil.dip2px(getContext(), 3);
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 2) {
            // 4π·x/w spans two full sine periods across the width, sampled every 2 px. When the
            // last sample falls short of w, lineTo(w, h) closes that gap at the bottom.
            path.lineTo(x, level + amp * (float) Math.sin(4 * Math.PI * x / w));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
