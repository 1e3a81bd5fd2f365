/*
 * A custom Android view that draws one data series as a smoothed curve over a vertical gradient
 * fill, with dots for some values, x labels, three y-axis value labels and two axis lines.
 * setData, add and remove keep mValues, mXData and the range mMinY/mMaxY in step. draw rebuilds
 * pixel positions in mPoints on every pass, and onTouchEvent tests taps against the points from
 * the last pass to pick mSelectedNode, notify the listener and redraw. setData must run before
 * add, remove or removeAll, because those call methods on the stored lists.
 */
package com.syrora.kangtaicloud.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syrora.kangtaicloud.utils.DisplayUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class SingleAreaChartView extends View {

    /**
     * Sizes in dp; the constructor multiplies them by screen density to get pixels.
     */
    private static final int CIRCLE_SIZE = 6;
    private static final int SELECTED_CIRCLE_SIZE = 15;
    private static final int STROKE_SIZE = 2;
    private static final int CHART_COLOR = Color.parseColor("#FFE0D7");
    public static final int NODE_STYLE_CIRCLE = 0;
    public static final int NODE_STYLE_RING = 1;
    /**
     * Half-width of the square tap area around each point, used as raw pixels without density
     * scaling.
     */
    public static final int TOUCH_MIN_DISTANCE = 35;
    /**
     * The control-point offset is this fraction of half the distance between a point's two
     * neighbours.
     */
    private static final float SMOOTHNESS = 0.35f; // 曲线的平滑程度
    private static final int TEXT_POSITION_OFFSET = 2;

    private final float mCircleSize, mSelectedCircleSize;
    private final float mStrokeSize;
    /**
     * Padding around the plot area: starts at twice the dot diameter, becomes half the tag bitmap
     * width in setTagDrawable unless a custom border was set, and is set directly by setBorder.
     */
    private float mBorder;
    private final Context mContext;
    private final Paint mPaint;
    private final Path mPath;
    private List<Float> mValues;
    private List<String> mXData;
    private float mMinY, mMaxY;
    /**
     * Pixel positions for each value, cleared and rebuilt in draw; checkClicked reads them, so
     * taps only hit points that have already been drawn.
     */
    private List<PointF> mPoints = new ArrayList<>(); // 坐标点
    private boolean mCustomBorder;
    /**
     * When set, setData, add and remove start from the stored bound instead of taking it from the
     * data.
     */
    private boolean mCustomAxisMin, mCustomAxisMax;
    private boolean mEnableDrawArea;
    private int mDrawAreaColor;
    private int mLineColor;
    /**
     * Colour of the vertical divider and x-axis lines, separate from mLineColor, which colours the
     * curve.
     */
    private int lineColor = Color.parseColor("#EEEEEE");
    /**
     * Gradient ends for the area fill: colorStart at the chart bottom, colorEnd at the top of the
     * view.
     */
    private int colorStart = Color.parseColor("#AAEE83");
    private int colorEnd = Color.parseColor("#FF6766");
    private int mCircleColor;
    private int mInnerCircleColor;
    private int mTextColor;
    private int mTextSize;
    private int mTextOffset;
    private int mNodeStyle;
    /**
     * Index into mValues and mPoints, or -1 when nothing is selected.
     */
    private int mSelectedNode = -1; //当前选中
    private OnChartClickListener mChartClickListener;

    private Drawable mTagDrawable;
    /**
     * The tag image and a copy rotated 180 degrees, drawn below the point when there is no room
     * above it.
     */
    private Bitmap mTagBitmap;
    private Bitmap mTagBitmapReverse;

    private boolean mEnableShowTag = false;

    /**
     * An empty list means every x label is drawn; otherwise only labels equal to an entry are
     * drawn.
     */
    private List<String> xAxisFilter = new ArrayList<>();//要显示的X轴数据

    public SingleAreaChartView(Context context) {
        this(context, null);
    }

    public SingleAreaChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleAreaChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        // Converts the dp constants to pixels once; for example, density 2 gives a 12 px dot and a
        // 30 px highlight.
        float density = context.getResources().getDisplayMetrics().density;
        mCircleSize = CIRCLE_SIZE * density;
        mStrokeSize = STROKE_SIZE * density;
        mSelectedCircleSize = SELECTED_CIRCLE_SIZE * density;
        mEnableDrawArea = true;
        mEnableShowTag = false;
        mLineColor = CHART_COLOR;
        // Keeps the RGB of CHART_COLOR and replaces its alpha with 0x10, giving a nearly
        // transparent fill colour.
        mDrawAreaColor = (CHART_COLOR & 0x00ffffff) | (0x10000000);
        mCircleColor = CHART_COLOR;
        mInnerCircleColor = Color.WHITE;
        mTextColor = Color.WHITE;
        mTextSize = DisplayUtil.dip2px(context,12);
        mTextOffset = TEXT_POSITION_OFFSET;
        mNodeStyle = NODE_STYLE_CIRCLE;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPath = new Path();
        // For example, a 12 px dot gives a 24 px border.
        mBorder = mCircleSize * 2;
    }

    public void setData(List<Float> values, List<String> xData) {
        // Both lists are needed and must pair one x label with each value.
        if (values == null || xData == null) {
            throw new IllegalArgumentException("valuse can not be null");
        }

        if (values.size() != xData.size()) {
            throw new IllegalArgumentException("yValues's size should be same as xValue's");
        }

        // The caller's lists are kept by reference, so later add and remove calls change them too.
        this.mValues = values;
        // Clearing the points means taps find nothing until the next draw rebuilds them.
        this.mPoints.clear();

        // Each bound starts from the first value or from its custom setting. The loop then widens
        // it to cover every value, for example [80, 50, 130] gives min 50 and max 130.
        if (values != null && values.size() > 0) {
            mMaxY = mCustomAxisMax ? mMaxY : values.get(0);
            mMinY = mCustomAxisMin ? mMinY : values.get(0);
            for (float item : values) {
                if (item > mMaxY) mMaxY = item;
                if (item < mMinY) mMinY = item;
            }
        }

        this.mXData = xData;
        invalidate();
    }

    /**
     * add chart data
     */
    public void add(float yValue, String xValue) {
        // The custom bounds are left alone, and the selection is kept, since appending does not
        // move existing indexes.
        mValues.add(yValue);

        if (yValue > mMaxY && !mCustomAxisMax)
            mMaxY = yValue;
        if (yValue < mMinY && !mCustomAxisMin)
            mMinY = yValue;

        mXData.add(xValue);
        invalidate();
    }

    /**
     * remove chart item data
     */
    public void remove(int position) {
        // Values and labels are removed at the same index to keep them paired. There is no
        // invalidate here, so callers must redraw.
        mValues.remove(position);
        mXData.remove(position);
        if (mSelectedNode == position)
            mSelectedNode = -1;

        // The range is recomputed from the remaining values, skipping bounds marked custom. If the
        // list is now empty, the old range stays.
        if (mValues != null && mValues.size() > 0) {
            mMaxY = mCustomAxisMax ? mMaxY : mValues.get(0);
            mMinY = mCustomAxisMin ? mMinY : mValues.get(0);
            for (float item : mValues) {
                if (item > mMaxY && !mCustomAxisMax)
                    mMaxY = item;
                if (item < mMinY && !mCustomAxisMin)
                    mMinY = item;
            }
        }
    }

    /**
     * remove all item
     */
    public void removeAll() {
        // The range is reset to 0 but mSelectedNode is left as it was; draw returns early on an
        // empty list, so the stale index is not used.
        mValues.clear();
        mXData.clear();
        mMaxY = 0;
        mMinY = 0;
    }

    @Override
    public void draw(Canvas canvas) {
        // The background is drawn first so the chart paints over it.
        super.draw(canvas);
        if (mValues == null || mValues.size() == 0) return;

        int length = mValues.size();
        // Two borders vertically; horizontally the first point sits at 2 × border and one border
        // is left at the right edge.
        float chartHeight = getMeasuredHeight() - mBorder * 2;
        float chartWidth = getMeasuredWidth() - mBorder * 3;

        // Both divisors guard against divide-by-zero. With flat data every point maps to the chart
        // bottom, and with one value the only x used is 2 × border.
        float xSpace = mValues.size() > 1 ? mValues.size() - 1 : 2;
        float ySpace = mMaxY - mMinY > 0 ? mMaxY - mMinY : 2;

        mPath.reset();
        mPaint.setStrokeWidth(mStrokeSize);
        mPoints.clear();

        for (int i = 0; i < length; i++) {
            // Inverts y so larger values sit higher. For example, height 400, border 24, range
            // 50–130 and value 90 give 24 + 352 − 40×352/80 = 200.
            float y = mBorder + chartHeight - ((mValues.get(i) - mMinY) * chartHeight / ySpace);
            // For example, width 720, border 24 and five values give 48 + i × 648/4, so i = 2
            // lands at 372.
            float x = mBorder * 2 + i * chartWidth / xSpace;
            mPoints.add(new PointF(x, y));
        }

        // draw curve
        float intBezier = 0f;
        // Slopes carried from one segment to the next; they start at zero, so the first segment
        // leaves point 0 with its first control point on the point itself.
        float slopeBezier = 0f;
        float slopeBezierY = 0f;
        PointF startPoint;
        PointF controlPoint;
        PointF endPoint;

        mPath.moveTo(mPoints.get(0).x, mPoints.get(0).y);
        // Each segment runs from point i−1 (endPoint) to point i (startPoint). Its first control
        // point adds the previous slope, and its second subtracts the slope through point i, so
        // tangents match at every joint. With neighbours at x 48 and 372, the slope is 324/2 ×
        // 0.35 = 56.7.
        for (int i = 1; i < length; i++) {
            startPoint = mPoints.get(i);
            endPoint = mPoints.get(i - 1);
            intBezier = endPoint.x + slopeBezier;
            controlPoint = new PointF();
            controlPoint.x = intBezier;
            controlPoint.y = endPoint.y + slopeBezierY;

            // calc the next slope
            PointF nextPoint = mPoints.get(i + 1 < length ? i + 1 : i);
            slopeBezier = (nextPoint.x - endPoint.x) / 2 * SMOOTHNESS;
            slopeBezierY = (nextPoint.y - endPoint.y) / 2 * SMOOTHNESS;
            float p2x = startPoint.x - slopeBezier;
            float p2y = startPoint.y - slopeBezierY;

            mPath.cubicTo(controlPoint.x, controlPoint.y, p2x, p2y, startPoint.x, startPoint.y);
        }

        mPaint.setColor(mLineColor);
        // The shader is cleared because the previous pass left the gradient set on the shared
        // paint.
        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mPath, mPaint);

        // draw area
        if (mEnableDrawArea && length > 0) {
            mPaint.setStyle(Paint.Style.FILL);

            int[] colors = {colorStart, colorEnd};
            Shader mShader = new LinearGradient(0, chartHeight + mBorder, 0, 0, colors, null,
                    Shader.TileMode.CLAMP);
            mPaint.setShader(mShader);

            mPath.lineTo(mPoints.get(length - 1).x, chartHeight + mBorder);
            mPath.lineTo(mPoints.get(0).x, chartHeight + mBorder);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }

        if (showPoint) {
            // draw highLight
            if (mSelectedNode != -1 && mSelectedNode < length) {
                mPaint.setShader(null);
                mPaint.setColor((mCircleColor & 0x00ffffff) | 0x30000000);
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                PointF position = mPoints.get(mSelectedNode);
                canvas.drawCircle(position.x, position.y, mSelectedCircleSize / 2, mPaint);
            }
            mPaint.setShader(null);
            mPaint.setColor(mCircleColor);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // draw circles
            for (int i = 0; i < mPoints.size(); i++) {
                PointF position = mPoints.get(i);
                if (mValues.get(i) > 120) {
                    mPaint.setColor(Color.parseColor("#EB423C"));
                    canvas.drawCircle(position.x, position.y, mCircleSize / 2, mPaint);
                } else if (mValues.get(i) < 60 && mValues.get(i) > 0) {
                    mPaint.setColor(Color.parseColor("#FF8440"));
                    canvas.drawCircle(position.x, position.y, mCircleSize / 2, mPaint);
                }
            }

            // Draws an inner-colour disc at every point, smaller by one stroke width. Over a dot
            // this leaves a ring; at points without a dot only the disc shows.
            if (mNodeStyle == NODE_STYLE_RING) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setShader(null);
                mPaint.setColor(mInnerCircleColor);
                for (PointF item : mPoints) {
                    canvas.drawCircle(item.x, item.y, (mCircleSize - mStrokeSize) / 2, mPaint);
                }
            }

            // The tag is drawn 1.5 bitmap heights above the point. If that top edge would be at or
            // above y = 0, the rotated copy is drawn half a height below instead; for example, a
            // 60 px tag at y 70 gives −20, so it goes below at y 100.
            if (mEnableShowTag && mSelectedNode != -1 && mSelectedNode < length && mTagBitmap != null) {
                // draw tag
                PointF position = mPoints.get(mSelectedNode);
                float bitmapTop = position.y - mTagBitmap.getHeight() * 1.5f;

                if (mTagBitmap != null) {
                    if (bitmapTop > 0) {// 上方
                        canvas.drawBitmap(mTagBitmap,
                                position.x - mTagBitmap.getWidth() / 2,
                                bitmapTop, mPaint);
                    } else {// 下方
                        canvas.drawBitmap(mTagBitmapReverse,
                                position.x - mTagBitmap.getWidth() / 2,
                                position.y + mTagBitmap.getHeight() * 0.5f, mPaint);
                    }
                }

                // draw value
                mPaint.setTextSize(mTextSize);
                mPaint.setStrokeWidth(0);
                mPaint.setShader(null);
                mPaint.setColor(mTextColor);
                String text = "" + mValues.get(mSelectedNode);

                Rect textBounds = new Rect();
                mPaint.getTextBounds(text, 0, text.length(), textBounds);
                Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
                // Baseline shift that centres text vertically on a y. For example, top −30 and
                // bottom 8 give −19 + 30 = 11, spanning y−19 to y+19.
                int baseline = (fontMetrics.top - fontMetrics.bottom) / 2 - fontMetrics.top;
                float offset = 0;
                // Moves the value text onto the tag: down by the bitmap height plus mTextOffset
                // when the tag is below, up by the same amount when it is above.
                if (bitmapTop <= 0) {
                    offset = mTagBitmap != null ? mTagBitmap.getHeight() + mTextOffset
                            : mCircleSize * 2;
                } else {
                    offset = mTagBitmap != null ? -1 * mTagBitmap.getHeight() - mTextOffset
                            : mCircleSize * 2;
                }
                canvas.drawText(text,
                        position.x - (textBounds.width() * 0.5f),
                        position.y + baseline + offset, mPaint);
            }

        }
        // Every draw pass sets the text style on the shared paint here; the y labels and axis
        // lines below rely on those settings, including the zero stroke width.
        for (int i = 0; i < mPoints.size(); i++) {
            mPaint.setTextSize(mTextSize);
            mPaint.setStrokeWidth(0);
            mPaint.setShader(null);
            mPaint.setColor(mTextColor);
            Rect textBounds = new Rect();
            mPaint.getTextBounds(mXData.get(i), 0, mXData.get(i).length(), textBounds);
            // 只画部分值
            if(xAxisFilter.isEmpty()||xAxisFilter.contains(mXData.get(i))){
                // At most four characters are drawn, but centring uses the width of the whole
                // label, so longer labels sit left of their point.
                int labelLength = mXData.get(i).length()>4?4:mXData.get(i).length();
                canvas.drawText(mXData.get(i), 0,labelLength,  mPoints.get(i).x - (textBounds.width() * 0.5f),
                        getMeasuredHeight() -2, mPaint);
            }

        }
        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        int baseline = (fontMetrics.top - fontMetrics.bottom) / 2 - fontMetrics.top;
        // Max, mid and min values are printed at x = 0 at fixed heights (chartHeight/8 and
        // chartHeight/1.5, for example 44 and 234.7 for 352), not at the y those values map to;
        // min sits at the chart bottom.
        String maxValue= ""+ mMaxY;
        String minValue= ""+ mMinY;
        String medValue= ""+ (mMinY+mMaxY)/2;
        canvas.drawText(maxValue, 0, maxValue.length(),0, chartHeight/8, mPaint);
        canvas.drawText(medValue, 0, medValue.length(),0, chartHeight/1.5f, mPaint);
        canvas.drawText(minValue, 0, minValue.length(),0,  chartHeight+mBorder +baseline, mPaint);
        mPaint.setColor(lineColor);
        // The vertical divider runs at the first point's x down to 11 dp above the bottom, where
        // the x-axis line then runs to the right edge.
        canvas.drawLine(mPoints.get(0).x +0, 0, mPoints.get(0).x , getHeight()- DisplayUtil.dp2px( getContext(),11), mPaint);// 第一个点画一条直的分割线
        canvas.drawLine(mPoints.get(0).x +0, getHeight()- DisplayUtil.dp2px( getContext(),11), getWidth() , getHeight()- DisplayUtil.dp2px( getContext(),11), mPaint);// x轴

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the gesture coming to this view so that ACTION_UP
        // arrives; only ACTION_UP acts.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP: {
                // A tap away from every point sets -1 and clears the selection; the listener is
                // only called on a hit, but the view redraws either way.
                mSelectedNode = checkClicked(event.getX(), event.getY());
                if (mSelectedNode != -1) {
                    if (mChartClickListener != null)
                        mChartClickListener.onClick(mSelectedNode, mValues.get(mSelectedNode));
                }
                invalidate();
                break;
            }
        }
        return true;
    }

    /**
     * Hit box is a half-open square of ±35 px; when boxes overlap, the earliest index wins.
     */
    private int checkClicked(float xPoint, float yPoint) {
        int length = mPoints.size();
        for (int i = 0; i < length; i++) {
            PointF position = mPoints.get(i);
            float startX = position.x - TOUCH_MIN_DISTANCE;
            float endX = position.x + TOUCH_MIN_DISTANCE;
            float startY = position.y - TOUCH_MIN_DISTANCE;
            float endY = position.y + TOUCH_MIN_DISTANCE;

            if (xPoint >= startX && xPoint < endX
                    && yPoint >= startY && endY > yPoint) {
                return i;
            }
        }
        return -1;
    }

    //////////////////////////////////////////////////////////////////////////////////
    // Getter and Setter
    //////////////////////////////////////////////////////////////////////////////////
    public float getMinY() {
        return mMinY;
    }

    public void setMinY(float minY) throws IllegalArgumentException {
        // The custom flag is set before the check, so it stays set even when the exception is
        // thrown. The new bound shows on the next draw.
        mCustomAxisMin = true;
        if (mCustomAxisMax && mMaxY < minY)
            throw new IllegalArgumentException("mMinY must be smaller than mMaxY");
        mMinY = minY;
    }

    public float getMaxY() {
        return mMaxY;
    }

    public void setMaxY(float maxY) throws IllegalArgumentException {
        // Only checked against the minimum when that minimum is custom as well.
        mCustomAxisMax = true;
        if (mCustomAxisMin && maxY < mMinY)
            throw new IllegalArgumentException("mMinY must be smaller than mMaxY");
        mMaxY = maxY;
    }

    public boolean isCustomAxisMin() {
        return mCustomAxisMin;
    }

    public void setCustomAxisMin(boolean customAxisMin) {
        // Clearing the flag lets the next setData or remove recompute this bound from the data.
        mCustomAxisMin = customAxisMin;
    }

    public boolean isCustomAxisMax() {
        return mCustomAxisMax;
    }

    public void setCustomAxisMax(boolean customAxisMax) {
        mCustomAxisMax = customAxisMax;
    }

    public boolean isEnableDrawArea() {
        return mEnableDrawArea;
    }

    public void enableDrawArea(boolean enableDrawArea) {
        mEnableDrawArea = enableDrawArea;
    }

    public int getDrawAreaColor() {
        return mDrawAreaColor;
    }

    public void setDrawAreaColor(int drawAreaColor) {
        mDrawAreaColor = drawAreaColor;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
    }

    public int getInnerCircleColor() {
        return mInnerCircleColor;
    }

    public void setInnerCircleColor(int innerCircleColor) {
        mInnerCircleColor = innerCircleColor;
    }

    public int getNodeStyle() {
        return mNodeStyle;
    }

    /**
     * Unlike the other setters here, this one redraws immediately.
     */
    public void setNodeStyle(@NodeStyle int nodeStyle) {
        this.mNodeStyle = nodeStyle;
        invalidate();
    }

    public OnChartClickListener getChartClickListener() {
        return mChartClickListener;
    }

    public void setOnChartClickListener(OnChartClickListener chartClickListener) {
        mChartClickListener = chartClickListener;
    }

    public Drawable getTagDrawable() {
        return mTagDrawable;
    }

    public void setTagDrawable(Drawable tagDrawable) {
        mTagDrawable = tagDrawable;
        // Only BitmapDrawable works here; the cast throws for other drawable types. The bitmap is
        // copied and a rotated copy is made for tags drawn below a point.
        mTagBitmap = Bitmap.createBitmap(((BitmapDrawable)mTagDrawable).getBitmap());
        Matrix m = new Matrix();
        m.postRotate(180);
        mTagBitmapReverse = Bitmap.createBitmap(mTagBitmap, 0, 0, mTagBitmap.getWidth(), mTagBitmap.getHeight(), m, true);
        // Leaves the border alone once setBorder or setCustomBorder(true) has been called.
        if (!mCustomBorder)
            mBorder = mTagBitmap.getWidth() * 0.5f;
    }

    public void setTagDrawable(int resId) {
        // Same steps as the Drawable overload, starting from a resource id.
        mTagDrawable = mContext.getResources().getDrawable(resId);
        mTagBitmap = Bitmap.createBitmap(((BitmapDrawable)mTagDrawable).getBitmap());
        Matrix m = new Matrix();
        m.postRotate(180);
        mTagBitmapReverse = Bitmap.createBitmap(mTagBitmap, 0, 0, mTagBitmap.getWidth(), mTagBitmap.getHeight(), m, true);
        if (!mCustomBorder)
            mBorder = mTagBitmap.getWidth() * 0.5f;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    public int getColorStart() {
        return colorStart;
    }

    public void setColorStart(int colorStart) {
        this.colorStart = colorStart;
    }

    public int getColorEnd() {
        return colorEnd;
    }

    public void setColorEnd(int colorEnd) {
        this.colorEnd = colorEnd;
    }

    public int getTextOffset() {
        return mTextOffset;
    }

    public void setTextOffset(int textOffset) {
        this.mTextOffset = textOffset;
    }

    public boolean isShowTag() {
        return mEnableShowTag;
    }

    public void enableShowTag(boolean enableShowTag) {
        this.mEnableShowTag = enableShowTag;
    }

    public boolean isCustomBorder() {
        return mCustomBorder;
    }

    public void setCustomBorder(boolean customBorder) {
        this.mCustomBorder = customBorder;
    }

    public float getBorder() {
        return mBorder;
    }

    public void setBorder(float border) {
        // Marks the border as custom so later setTagDrawable calls do not replace it.
        this.mBorder = border;
        mCustomBorder = true;
    }

    public void setxAxisFilter(List<String> filterXdata) {
        // Copies the entries into this view's own list; null or empty leaves it empty, so all
        // labels show.
        xAxisFilter.clear();
        if(filterXdata==null||filterXdata.isEmpty()) return;
        xAxisFilter.addAll(filterXdata);
    }
    /**
     * When false, draw skips the highlight, dots, rings, tag and value text, and draws only the
     * curve, fill, labels and axis lines.
     */
    private boolean showPoint = true;

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }

    /**
     * Marker annotation on setNodeStyle's parameter, kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface NodeStyle {
    }

    /**
     * Called on a tap that hits a point, with that point's index and value.
     */
    public interface OnChartClickListener {
        void onClick(int position, float value);
    }

}
