// Stand-in for the XPopup library: builds custom popups and bottom/center pick lists.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private int maxHeight;

        public Builder(Context context) {
            this.context = context;
        }

        /** Caps the height of the list popups, in pixels. */
        public Builder maxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        /**
         * This stub returns the custom popup without giving it the builder's settings, so
         * maxHeight has no effect on it, unlike XPopup, which hands its built options to the popup
         * passed to asCustom.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }

        public BasePopupView asBottomList(String title, String[] data, OnSelectListener listener) {
            return new ListPopupView(context, Gravity.BOTTOM, title, data, listener, maxHeight);
        }

        public BasePopupView asCenterList(String title, String[] data, OnSelectListener listener) {
            return new ListPopupView(context, Gravity.CENTER, title, data, listener, maxHeight);
        }
    }

    /** An optional title above one row per item; a tap reports the item, then closes the popup. */
    private static class ListPopupView extends BasePopupView {
        private final String title;
        private final String[] data;
        private final OnSelectListener listener;
        private final int maxHeight;

        ListPopupView(Context context, int gravity, String title, String[] data, OnSelectListener listener, int maxHeight) {
            super(context, gravity);
            this.title = title;
            this.data = data;
            this.listener = listener;
            this.maxHeight = maxHeight;
        }

        @Override
        protected void onCreate() {
            setBackgroundColor(Color.WHITE);
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            if (!TextUtils.isEmpty(title)) {
                root.addView(row(title, 16));
            }
            LinearLayout items = new LinearLayout(getContext());
            items.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < data.length; i++) {
                final int position = i;
                TextView item = row(data[i], 15);
                item.setOnClickListener(v -> {
                    listener.onSelect(position, data[position]);
                    dismiss();
                });
                items.addView(item);
            }
            ScrollView scroll = new ScrollView(getContext());
            scroll.addView(items);
            root.addView(scroll);
            addView(root);
        }

        private TextView row(String text, int sp) {
            TextView row = new TextView(getContext());
            int padding = (int) (14 * getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(Gravity.CENTER);
            row.setTextColor(0xFF333333);
            row.setTextSize(sp);
            row.setText(text);
            return row;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (maxHeight > 0) {
                int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? maxHeight : Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
