/*
 * A circular gauge view that draws a background ring, three fixed coloured segments on top of it,
 * and a small rounded marker that rotates around the centre to show a value. setProgressNum clamps
 * the value into the minNum to maxNum range and starts the single reused CircleBarAnim. On each
 * animation frame, applyTransformation turns the elapsed fraction into progressSweepAngle,
 * optionally updates a TextView through the listener, and posts a redraw. onDraw then uses that
 * angle to colour and place the marker. onMeasure keeps the view square and fits the arc rectangle
 * inside it.
 */
package com.syrora.kangtaicloud.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.utils.DisplayUtil;

public class BPProgressView extends View {
    /**
     * These initial colours are replaced in init by the styled attributes, which fall back to
     * Color.GREEN when an attribute is absent.
     */
    private int colorStart = Color.parseColor("#AAEE83");
    private int colorMiddle = Color.parseColor("#49BCCE");
    private int colorEnd = Color.parseColor("#FF6766");
    private int bgColor; // 背景圆的颜色

    private int defaultSize;// 在wrap_content的情况下，默认的边长
    private RectF mRectF;
    private Paint progressPaint;//中间的进度条的画笔
    private Paint bgPaint;// 背景圆弧的画笔

    private float startAngle;// 开始的角度
    private float sweepAngle;// 扫过的角度
    private float barWidth; // 圆弧的宽度
    private float progressNum; // 当前进度数值
    /**
     * Written only by CircleBarAnim; it is the rotation in degrees applied to the marker in
     * onDraw.
     */
    private float progressSweepAngle; // 当Progress上的滑块绘制层上绘制弧线的显示进度
    private float maxNum; // 最大值，默认100
    private float minNum; // 最小值，默认0
    /**
     * Sizes resolved from the measure specs before they are reduced to a square.
     */
    private int height,width;

    private OnAnimationListener onAnimationListener; // 动画监听器
    private TextView textView;

    private CircleBarAnim anim;

    public BPProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 初始化
     *
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        // 索引对应 R.styleable.BPProgressView 中的属性顺序
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.BPProgressView);
        colorStart = t.getColor(R.styleable.BPProgressView_start_color, Color.GREEN);
        colorEnd = t.getColor(R.styleable.BPProgressView_end_color, Color.GREEN);
        colorMiddle = t.getColor(R.styleable.BPProgressView_middle_color,Color.GREEN);
        bgColor = t.getColor(R.styleable.BPProgressView_bg_color, Color.GRAY);

        startAngle = t.getFloat(R.styleable.BPProgressView_start_angle, 0);
        sweepAngle = t.getFloat(R.styleable.BPProgressView_sweep_angle, 360);

        // When no bar_width attribute is given, the ring is 10 dp wide.
        barWidth = t.getDimension(R.styleable.BPProgressView_bar_width, DisplayUtil.dip2px(context,10));
        t.recycle();

        progressNum = 0;
        maxNum = 100;
        // Used by measureSize whenever the spec is not EXACTLY.
        defaultSize = DisplayUtil.dip2px(context,237);

        mRectF = new RectF();

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(colorStart);
        progressPaint.setAntiAlias(true);
        // The coloured arcs use a third of the ring width and share the same rectangle, so they
        // sit centred along the background ring.
        progressPaint.setStrokeWidth(barWidth /3);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(bgColor);
        bgPaint.setShader(null);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(barWidth);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        // Created once; every setProgressNum call reuses and restarts this instance.
        anim = new CircleBarAnim();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        height = measureSize(defaultSize, heightMeasureSpec);
        width = measureSize(defaultSize, widthMeasureSpec);
        int min = Math.min(width, height);// 获取View最短边的长端

        // Both sides use the shorter dimension, so the circle is never stretched.
        setMeasuredDimension(min, min);// 如果不设置这个值，genMeasureWidth以及getMeasureHeight都为0
        // Insetting by half the stroke keeps the stroke inside the view. For example, min 600 and
        // barWidth 30 give a rect from 15 to 585. Below 2 × barWidth the rect keeps its earlier
        // value, which starts out empty.
        if (min >= barWidth *2){
            mRectF.set(barWidth / 2f, barWidth / 2f, min - barWidth / 2f, min - barWidth / 2f);// 圆弧所在区域
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画出背景圆弧
        canvas.drawArc(mRectF, startAngle, sweepAngle, false, bgPaint);

        // 画出进度条
        progressPaint.setColor(colorStart);
        // Each segment is a fixed 60 degrees from startAngle, so together they cover 180 degrees
        // whatever sweepAngle is.
        canvas.drawArc(mRectF, startAngle, 60, false, progressPaint);
        progressPaint.setColor(colorMiddle);
        canvas.drawArc(mRectF, startAngle+60, 60, false, progressPaint);
        progressPaint.setColor(colorEnd);
        canvas.drawArc(mRectF, startAngle+120, 60, false, progressPaint);

        // 画出滑块
        canvas.translate(getWidth()/2, getHeight()/2);//父view默认原点在左上角，移到中心
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The marker colour depends on which third of sweepAngle the progress is in. With
        // sweepAngle 270 the limits are 90 and 180, so a progress of 120 draws the marker in
        // colorMiddle.
        if (progressSweepAngle<=sweepAngle/3){
            paint.setColor(colorStart);
        }else if (progressSweepAngle<=sweepAngle/3*2){
            paint.setColor(colorMiddle);
        }else {
            paint.setColor(colorEnd);
        }

        /**
         * 滑块
         */
        float slideBlockRadius = getMeasuredWidth()/2 - barWidth/2;
        canvas.rotate(progressSweepAngle);
        RectF rect = new RectF();
        // The marker's start position comes from startAngle and this radius, shifted by fixed 10
        // and 5 pixel offsets. The marker is 13 dp by 7 dp.
        rect.left = -(float)(getMeasuredWidth() / 2f +slideBlockRadius*Math.cos(Math.toRadians(startAngle+90)))+10;//定义滑块起点位置
        rect.top = -(float)(getMeasuredWidth() / 2 +slideBlockRadius*Math.sin(Math.toRadians(startAngle+90)))+5;//定义滑块起点位置
        rect.right = rect.left+DisplayUtil.dp2px(getContext(),13);//定义滑块终点位置
        rect.bottom =rect.top+DisplayUtil.dp2px(getContext(),7);//定义滑块终点位置
        canvas.drawRoundRect(rect,10,10,paint);//绘制出滑块
        // Undoing the rotation leaves the canvas unrotated for anything drawn after this point.
        canvas.rotate(-progressSweepAngle);
    }

    /**
     * EXACTLY 取给定大小，AT_MOST 取默认值与给定大小中较小者，其余取默认值
     */
    private int measureSize(int defaultSize, int measureSpec){
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);// 获取模式
        int specSize = MeasureSpec.getSize(measureSpec);// 获取大小

        if(specMode == MeasureSpec.EXACTLY){ // 如果模式是确切的
            result = specSize; // result = size;
        }else if(specMode == MeasureSpec.AT_MOST){ // 最大值模式
            // For example, if defaultSize is 474 px and a wrap_content parent allows 400, the
            // result is 400.
            result = Math.min(defaultSize, specSize); // result = min(default, size);
        }

        return result;
    }

    /**
     * 设置中间数值的最大值
     *
     * @param maxNum
     */
    public void setMaxNum(float maxNum) {
        // The new limit is only stored here. It takes effect at the next setProgressNum clamp and
        // animation, and no redraw happens now.
        this.maxNum = maxNum;
    }

    /**
     * 设置中间数值的最小值
     *
     * @param minNum
     */
    public void setMinNum(float minNum) {
        this.minNum = minNum;
    }


    /**
     * 设置中间数值
     *
     * @param num
     */
    public void setProgressNum(float num, int duration) {
        // Out-of-range input is clamped. With a range of 0 to 100, an input of 130 becomes 100.
        if(num<minNum){
            progressNum = minNum;
        }else if (num>maxNum){
            progressNum=maxNum;
        }else {
            progressNum=num;
        }
        // Restarting the animation begins again at interpolatedTime 0, so the marker sweeps again
        // from startAngle. The duration is in milliseconds.
        anim.setDuration(duration);
        startAnimation(anim);
    }

    /**
     * The text is updated only when an OnAnimationListener is also set.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * 添加动画监听器
     * @param onAnimationListener
     */
    public void setOnAnimationListener(OnAnimationListener onAnimationListener) {
        this.onAnimationListener = onAnimationListener;
    }

    /**
     * 动画类
     *
     */
    public class CircleBarAnim extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // This scales sweepAngle by elapsed time and the value's share of the range, so maxNum
            // must differ from minNum. With sweepAngle 360, range 0 to 100 and value 50, halfway
            // through it gives 360 × 0.5 × 50 / 100 = 90, and 180 at the end.
            progressSweepAngle = sweepAngle*interpolatedTime*(progressNum-minNum)/(maxNum-minNum);
            Log.e("applyTransformation","progressSweepAngle"+progressSweepAngle);
            if (onAnimationListener != null && textView!=null) {
                // The listener receives the elapsed fraction, the value offset from minNum, and
                // the range width.
                textView.setText(onAnimationListener.howToChangeText(interpolatedTime, progressNum-minNum, maxNum-minNum));
            }
            // This schedules onDraw so the marker moves on every frame.
            postInvalidate();
        }
    }

    /**
     * 动画监听器接口
     *
     */
    public interface OnAnimationListener {
        /**
         * 通过该方法实现文字显示的逻辑
         * @param input
         * @param maxValue 最大值
         * @return
         */
        String howToChangeText(float input,float num,float maxValue );

        /**
         * 通过该方法实现圆弧颜色改变的逻辑
         * @param paint
         * @param input
         * @param maxValue 最大值
         */
        void howToChangeProgressColor(Paint paint, float input, float num, float maxValue);
    }
}
