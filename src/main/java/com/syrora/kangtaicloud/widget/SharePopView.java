/*
 * Bottom share popup whose buttons each close it and report a fixed code to an optional listener:
 * 1 for s_wx, 2 for s_pyq, 3 for save and 0 for cancel. Options are plain fields that the caller
 * sets before the popup is built, and onCreate reads them once to decide whether the save button
 * and the preview image appear.
 */
package com.syrora.kangtaicloud.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.syrora.kangtaicloud.R;

public class SharePopView extends BottomPopupView {

    /**
     * Read only in onCreate, so showSavePic must be called before the popup is first created; by
     * default the save button stays hidden.
     */
    private boolean savePic = false;
    ShareClickListener shareClickListener;
    private Bitmap bitmap;


    public SharePopView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.s_save).setVisibility(savePic ? View.VISIBLE : View.GONE);
        findViewById(R.id.s_save).setOnClickListener(v -> {
            dismiss();
            if (shareClickListener != null) {
                shareClickListener.onClick(3);
            }
        });

        findViewById(R.id.s_wx).setOnClickListener(v -> {
            dismiss();
            if (shareClickListener != null) {
                shareClickListener.onClick(1);
            }
        });
        findViewById(R.id.s_pyq).setOnClickListener(v -> {
            dismiss();
            if (shareClickListener != null) {
                shareClickListener.onClick(2);
            }
        });
        findViewById(R.id.s_cancel).setOnClickListener(v -> {
            dismiss();
            if (shareClickListener != null) {
                shareClickListener.onClick(0);
            }
        });
        // The image shows only if a bitmap was set before onCreate. setShareImg only stores the
        // field, so a later call does not refresh this view.
        ImageView view = findViewById(R.id.share_img);
        view.setVisibility(bitmap == null ? GONE : VISIBLE);
        if (bitmap != null)
            view.setImageBitmap(bitmap);
    }

    public void showSavePic(boolean show) {
        this.savePic = show;
    }

    public void setShareClickListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    public void setShareImg(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share_view;
    }

    /**
     * The position argument is not a list index but the fixed code each button handler in onCreate
     * passes.
     */
    public interface ShareClickListener {
        void onClick(int position);
    }
}
