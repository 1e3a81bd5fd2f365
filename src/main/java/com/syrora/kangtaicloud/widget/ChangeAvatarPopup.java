/*
 * A bottom sheet popup built on XPopup's BottomPopupView, showing the change_avatar_popup layout
 * with a photo row, an album row and a cancel row. Callers may set labels through setOne and
 * setTwo before the popup is created, because onCreate reads them only once. Without a second
 * label the album row is hidden. Each tap on a row calls the matching listener method, if a
 * listener is set, and then dismisses the popup.
 */
package com.syrora.kangtaicloud.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.syrora.kangtaicloud.R;

public class ChangeAvatarPopup extends BottomPopupView implements View.OnClickListener {
    /**
     * Read only in initView, so changes after creation are not shown.
     */
    String oneStr,twoStr;
    private TextView one,two;
    private OnChangeAvatarPopupListener listener;

    public ChangeAvatarPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initListener();
    }

    private void initView(){
        one = findViewById(R.id.tv_photograph);
        two = findViewById(R.id.tv_select_from_the_album);
        // A null or empty label keeps the text from the layout.
        if (!TextUtils.isEmpty(oneStr)){
            one.setText(oneStr);
        }
        // The album row is shown only when twoStr is non-empty.
        if (!TextUtils.isEmpty(twoStr)){
            two.setVisibility(VISIBLE);
            two.setText(twoStr);
        }else{
            two.setVisibility(GONE);
        }
    }

    public void setOne(String one) {
        this.oneStr = one;
    }

    public void setTwo(String two) {
        this.twoStr = two;
    }

    private void initListener(){
        findViewById(R.id.tv_photograph).setOnClickListener(this);
        findViewById(R.id.tv_select_from_the_album).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every handled id dismisses the popup. The listener is called before the dismiss, and is
        // skipped when no listener is set.
        switch (view.getId()){
            case R.id.tv_photograph://拍照
                if (listener != null) {
                    listener.onPhotographClick();
                }
                dismiss();
                break;
            case R.id.tv_select_from_the_album://相册
                if (listener != null) {
                    listener.onAlbumClick();
                }
                dismiss();
                break;
            case R.id.tv_cancel://取消
                dismiss();
                break;
        }
    }

    public void setListener(OnChangeAvatarPopupListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain tv_photograph, tv_select_from_the_album and tv_cancel, which
        // initView and initListener look up.
        return R.layout.change_avatar_popup;
    }

    public interface OnChangeAvatarPopupListener{
        //拍照
        void onPhotographClick();
        //相册
        void onAlbumClick();
    }
}
