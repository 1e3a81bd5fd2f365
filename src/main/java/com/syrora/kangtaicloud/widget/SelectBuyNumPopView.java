/*
 * Bottom popup where minus and plus buttons adjust a purchase count, and a confirm button closes
 * it and hands the count to an optional listener. The count lives only in num, which every handler
 * reads and the label mirrors.
 */
package com.syrora.kangtaicloud.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.syrora.kangtaicloud.R;

public class SelectBuyNumPopView extends BottomPopupView {


    /**
     * Starts at 1, and the minus handler never takes it lower; plus has no upper bound.
     */
    int num = 1;

    BuyClickListener buyClickListener;

    public SelectBuyNumPopView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView numText = findViewById(R.id.num_tv);

        findViewById(R.id.b_jian).setOnClickListener(v -> {
            if (num == 1)
                return;
            num--;
            numText.setText(num + "");
        });

        findViewById(R.id.b_add).setOnClickListener(v -> {
            num++;
            numText.setText(num + "");
        });

        findViewById(R.id.b_ok).setOnClickListener(v -> {
            // The popup closes first; with no listener set, the chosen count is simply dropped.
            dismiss();
            if (buyClickListener != null)
                buyClickListener.onClick(num);
        });
    }

    public void setBuyClickListener(BuyClickListener buyClickListener) {
        this.buyClickListener = buyClickListener;
    }

    public interface BuyClickListener{
        void onClick(int count);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_select_buy_num;
    }
}
