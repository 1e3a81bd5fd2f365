/*
 * Builds the alert dialog entirely in code, with no layout file. builder() creates every view and
 * the Dialog and stores them in fields, so it must run before any other method. The setters only
 * fill in text, listeners and the two button flags. show() then turns those flags into button and
 * divider visibility just before the dialog appears. Each button click goes through one wrapper
 * that dismisses the dialog before it runs the caller's listener.
 */
package com.zzwxjc.common.commonwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zzwxjc.common.commonutils.ConvertUtils;

/**
 * iOS style alert: title, message and up to two buttons in a rounded white box. Use
 * new IosAlertDialog(context).builder().setGone() then the setters, then show(). A button click
 * closes the dialog and then calls its listener. With no button set, show() adds "确定".
 */
public class IosAlertDialog {

    /**
     * Default text colour of both buttons; setNegativeButton with colorRes overrides it for the
     * negative one.
     */
    private static final int BLUE = Color.parseColor("#037BFF");

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private TextView btnNeg;
    private TextView btnPos;
    /**
     * Vertical divider between the two buttons; show() makes it visible only when both buttons
     * are.
     */
    private View lineButtons;
    /**
     * These flags, not the buttons' current visibility, decide what show() displays.
     */
    private boolean showNegBtn;
    private boolean showPosBtn;

    public IosAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Every other method uses the fields set here, so calling any of them first throws a
     * NullPointerException.
     */
    public IosAlertDialog builder() {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(ConvertUtils.dp2px(12));
        box.setBackground(bg);

        int pad = ConvertUtils.dp2px(16);
        txtTitle = text(17, Color.parseColor("#333333"));
        txtTitle.getPaint().setFakeBoldText(true);
        txtTitle.setPadding(pad, pad, pad, 0);
        box.addView(txtTitle, matchWrap());
        txtMsg = text(15, Color.parseColor("#666666"));
        txtMsg.setPadding(pad, ConvertUtils.dp2px(10), pad, pad);
        box.addView(txtMsg, matchWrap());

        // A height of 1 is in pixels, not dp, so this separator stays one pixel thick at any
        // density.
        box.addView(line(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(context);
        btnNeg = text(16, BLUE);
        btnPos = text(16, BLUE);
        lineButtons = line();
        int height = ConvertUtils.dp2px(46);
        // Width 0 with weight 1 makes the two buttons split the row equally; when one is GONE, the
        // other takes the whole width.
        buttons.addView(btnNeg, new LinearLayout.LayoutParams(0, height, 1));
        buttons.addView(lineButtons, new LinearLayout.LayoutParams(1, height));
        buttons.addView(btnPos, new LinearLayout.LayoutParams(0, height, 1));
        box.addView(buttons, matchWrap());

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content is fixed at 280 dp wide, and its height follows the parts that are visible.
        dialog.setContentView(box, new ViewGroup.LayoutParams(ConvertUtils.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the rounded white box show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    /** Hides every part; each setter shows its part again. */
    public IosAlertDialog setGone() {
        txtTitle.setVisibility(View.GONE);
        txtMsg.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        lineButtons.setVisibility(View.GONE);
        // Clearing the flags also forgets any button set before setGone, so setGone belongs right
        // after builder().
        showNegBtn = false;
        showPosBtn = false;
        return this;
    }

    public IosAlertDialog setTitle(String title) {
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(title);
        return this;
    }

    public IosAlertDialog setMsg(String msg) {
        txtMsg.setVisibility(View.VISIBLE);
        txtMsg.setText(msg);
        return this;
    }

    /**
     * Passing false stops the back key and outside touches from closing the dialog.
     */
    public IosAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public IosAlertDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    public IosAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        showPosBtn = true;
        // Only text and the click wrapper are applied here; the button becomes visible in show().
        button(btnPos, text, listener);
        return this;
    }

    public IosAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        showNegBtn = true;
        button(btnNeg, text, listener);
        return this;
    }

    /** colorRes: colour resource of the button text. */
    public IosAlertDialog setNegativeButton(String text, int colorRes, View.OnClickListener listener) {
        setNegativeButton(text, listener);
        // Runs after the two-argument form so this colour replaces the default blue.
        btnNeg.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    /**
     * Clearing the flag makes show() keep the negative button hidden even if it was set before.
     */
    public IosAlertDialog setNegativeButtonGone() {
        showNegBtn = false;
        btnNeg.setVisibility(View.GONE);
        return this;
    }

    public void show() {
        // With no button set, a positive "确定" with a null listener is added, which only closes the
        // dialog.
        if (!showPosBtn && !showNegBtn) {
            setPositiveButton("确定", null);
        }
        btnPos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // Example: positive and negative both set shows both buttons and the divider; positive
        // alone shows one full-width button and no divider.
        lineButtons.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    /**
     * Every button click dismisses the dialog first; a null listener therefore makes the button a
     * plain close button.
     */
    private void button(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    /**
     * setTextSize takes sp, so the title is 17 sp and the message 15 sp; the text is centred in
     * both directions.
     */
    private TextView text(int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private View line() {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        return line;
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
