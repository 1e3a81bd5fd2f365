/*
 * A vertical LinearLayout that inflates an image and a title into itself. setData sets the title
 * and loads the image URL with Glide, and setSelect swaps the frame's stroke colour and the title
 * colour.
 */
package com.syrora.kangtaicloud.wxapi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.utils.DisplayUtil;

/** One poster-material thumbnail with its title; the selected one gets a green frame. */
public class WidgetItemScHaiXuanView extends LinearLayout {

    private final ImageView img;
    private final TextView title;
    private final GradientDrawable frame = new GradientDrawable();

    public WidgetItemScHaiXuanView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(0, 0, DisplayUtil.dip2px(context, 10), 0);
        LayoutInflater.from(context).inflate(R.layout.widget_item_sc_haixuan, this, true);
        img = findViewById(R.id.sc_item_img);
        title = findViewById(R.id.sc_item_title);
        // One GradientDrawable serves as the image background, so setSelect only restyles its
        // stroke and never replaces the drawable.
        img.setBackground(frame);
        setSelect(false);
    }

    public void setData(String url, String text) {
        title.setText(text);
        Glide.with(getContext()).load(url).into(img);
    }

    public void setSelect(boolean select) {
        // The stroke stays 2 dp in both states, and only its colour changes, transparent when
        // unselected.
        frame.setStroke(DisplayUtil.dip2px(getContext(), 2), select ? Color.parseColor("#2BC8A0") : Color.TRANSPARENT);
        title.setTextColor(select ? Color.parseColor("#2BC8A0") : Color.parseColor("#666666"));
    }
}
