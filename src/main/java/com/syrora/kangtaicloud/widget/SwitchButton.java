/*
 * A custom View that draws a pill track with a round knob and holds one boolean. Taps go through
 * performClick, which flips the state, redraws and then notifies the listener, while setChecked
 * only changes and redraws.
 */
package com.syrora.kangtaicloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syrora.kangtaicloud.utils.DisplayUtil;

/**
 * On/off switch. A tap flips it and tells the listener; setChecked only changes the state, so
 * code can set or revert it without a callback.
 */
public class SwitchButton extends View {

    private static final int COLOR_ON = Color.parseColor("#2BC8A0");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Taps reach performClick only on a clickable view.
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        // The state flips before the callback, so the listener receives the new value and
        // isChecked already returns it.
        setChecked(!checked);
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(checked);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is 44 by 24 dp. resolveSize keeps it under wrap_content but obeys an exact
        // or smaller size from the parent.
        setMeasuredDimension(resolveSize(DisplayUtil.dip2px(getContext(), 44), widthMeasureSpec),
                resolveSize(DisplayUtil.dip2px(getContext(), 24), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        float r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob radius is r minus h/12. With h = 24 px, r = 12 and the knob radius is 10,
        // leaving a 2 px rim. The knob sits at the left end when off and at the right end when on.
        float inset = h / 12;
        canvas.drawCircle(checked ? w - r : r, r, r - inset, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }
}
