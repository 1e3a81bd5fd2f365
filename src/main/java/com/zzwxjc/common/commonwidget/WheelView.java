/*
 * Lays out the rows inside a ScrollView, so a scroll position of scrollY means item round(scrollY
 * / itemHeight) sits in the middle row. The view's height is fixed at 2 * offset + 1 rows. While
 * the finger moves, onScrollChanged only recolours the centre row. When the finger lifts,
 * scrollerTask polls every 50 ms until scrolling stops, then snaps to the nearest item and tells
 * the listener. setOffset must come before setItems, because setItems adds offset blank rows at
 * each end.
 */
package com.zzwxjc.common.commonwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zzwxjc.common.commonutils.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items. offset rows of blank space above and below let the first and
 * last items reach the middle row; the item that stops in the middle row is the selected one.
 */
public class WheelView extends ScrollView {

    /**
     * Called after each snap with the index into the items list and its text.
     */
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    /**
     * Holds offset blank rows, then one row per item, then offset blank rows, so child i shows
     * item i - offset.
     */
    private final LinearLayout views;
    private final Paint linePaint = new Paint();
    private final int itemHeight = ConvertUtils.dp2px(40);
    private List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex;
    /**
     * Scroll position seen at the previous check; if it is unchanged 50 ms later, the scroll has
     * ended.
     */
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    /** Checks whether scrolling has stopped; then snaps to the nearest item. */
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            // Still moving, so the task checks again 50 ms later and snaps only once the position
            // holds still.
            if (lastScrollY != getScrollY()) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            // Example with itemHeight 120 px: scrollY 250 gives 250 / 120 = 2.08, rounded to item
            // 2, which is then scrolled to 240.
            int index = Math.round(getScrollY() / (float) itemHeight);
            // Clamping keeps the index inside the list; with an empty list, min gives -1 and max
            // raises it to 0.
            index = Math.max(0, Math.min(index, items.size() - 1));
            smoothScrollTo(0, index * itemHeight);
            select(index);
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        // The LinearLayout of rows is the ScrollView's one direct child.
        addView(views);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(ConvertUtils.dp2px(1));
    }

    /**
     * Changes the padding and height only for rows built after this call.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // Keeps the given list itself; later changes to it do not rebuild the rows until setItems
        // is called again.
        items = list;
        views.removeAllViews();
        for (int i = 0; i < offset; i++) {
            views.addView(row(""));
        }
        for (String item : list) {
            views.addView(row(item));
        }
        for (int i = 0; i < offset; i++) {
            views.addView(row(""));
        }
        selectedIndex = 0;
        refreshColors();
        requestLayout();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        onWheelViewListener = listener;
    }

    private TextView row(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(18);
        tv.setGravity(Gravity.CENTER);
        // Every row gets exactly itemHeight, which the index arithmetic in this class depends on.
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        return tv;
    }

    /**
     * Recolours only on a change but always calls the listener, so it fires after every snap, even
     * onto the same item.
     */
    private void select(int index) {
        if (index != selectedIndex) {
            selectedIndex = index;
            refreshColors();
        }
        if (onWheelViewListener != null && !items.isEmpty()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    /**
     * The child at selectedIndex + offset is the item row in the middle, skipping the leading
     * blank rows.
     */
    private void refreshColors() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(
                    i == selectedIndex + offset ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: offset 1 gives a fixed height of 3 rows, 120 dp, whatever height the parent
        // offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Item i is centred when scrollY is i * itemHeight, because the offset blank rows above it
        // push it down into the middle row.
        int index = Math.max(0, Math.min(Math.round(t / (float) itemHeight), items.size() - 1));
        if (index != selectedIndex) {
            selectedIndex = index;
            refreshColors();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            // Removing the pending task first keeps a single poll running when touches end in
            // quick succession.
            removeCallbacks(scrollerTask);
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The canvas uses content coordinates, so getScrollY is added to keep both lines on the
        // middle row's edges while the content scrolls.
        float top = getScrollY() + itemHeight * offset;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
