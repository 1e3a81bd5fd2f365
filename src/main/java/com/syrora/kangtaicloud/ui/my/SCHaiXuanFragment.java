/*
 * Builds a shareable poster: the user's name, avatar and QR image sit over a large background
 * chosen from a row of material thumbnails. initData asks the presenter for data, showScData fills
 * the poster, and shwoScLin builds one thumbnail per material, keeping currentSelect as the single
 * highlighted one. Tapping the OK button draws the poster layout into a bitmap, which the share
 * popup sends to WeChat or saves as a PNG after asking for storage permission.
 */
package com.syrora.kangtaicloud.ui.my;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.lxj.xpopup.XPopup;
import com.bradeza.syd_camera.utils.BitmapUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.constant.Constants;
import com.syrora.kangtaicloud.data.bean.ScHaiXuanBean;
import com.syrora.kangtaicloud.ui.my.presenter.SCHaiXuanFragmentPresenter;
import com.syrora.kangtaicloud.widget.SharePopView;
import com.syrora.kangtaicloud.wxapi.WidgetItemScHaiXuanView;
import com.zzwxjc.common.base.BaseFragment2;
import com.zzwxjc.common.commonutils.ToastUitl;
import com.zzwxjc.common.utils.ShareUtils;

import java.io.File;
import java.util.List;

public class SCHaiXuanFragment extends BaseFragment2<SCHaiXuanFragmentPresenter> {

    @BindView(R.id.one)
    ConstraintLayout oneView;
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.qr_img)
    ImageView qrImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.sc_lin)
    LinearLayout scLin;
    @BindView(R.id.big_bg)
    ImageView bigBg;

    /**
     * Highlighted thumbnail; at most one is selected at a time, and tapping it again does nothing.
     */
    WidgetItemScHaiXuanView currentSelect;

    public static SCHaiXuanFragment newInstance() {
        // Empty arguments bundle; the fragment takes no parameters.
        Bundle args = new Bundle();
        SCHaiXuanFragment fragment = new SCHaiXuanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        oneView.setDrawingCacheEnabled(true);
        getP().getScHaiXuanData();
    }

    @Override
    public SCHaiXuanFragmentPresenter newP() {
        return new SCHaiXuanFragmentPresenter();
    }

    @OnClick({R.id.ok_btn})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
                // Captures the poster at its current on-screen size, so the layout must already be
                // measured and drawn.
                Bitmap bm = getBitmapByView(oneView);
                showShareDialog(bm);
                break;
        }
    }

    public Bitmap getBitmapByView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // RGB_565 uses 2 bytes per pixel and drops alpha, e.g. a 1080x1920 view takes about 4 MB.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        view.draw(new Canvas(b));//画到Canvas上了,Bitmap带有数据了
        return b;
    }

    private void showShareDialog(Bitmap shareBitmap) {
        SharePopView sharePopView = new SharePopView(getContext());

        // Enables the save option, which arrives in the listener as index 3.
        sharePopView.showSavePic(true);
        sharePopView.setShareImg(shareBitmap);
        sharePopView.setShareClickListener(new SharePopView.ShareClickListener() {
            @Override
            public void onClick(int index) {
                // Index 1 sends to a WeChat chat, 2 to WeChat Moments, 3 saves locally; any other
                // index is ignored.
                if (index == 1) {
                    //微信好友
                    ShareUtils.shareImg(getActivity(), shareBitmap, SHARE_MEDIA.WEIXIN);
                } else if (index == 2) {
                    //微信朋友圈
                    ShareUtils.shareImg(getActivity(), shareBitmap, SHARE_MEDIA.WEIXIN_CIRCLE);
                } else if (index == 3) {
                    //保存图片
                    savePic(shareBitmap);
                }
            }
        });

        new XPopup.Builder(getContext())
                .asCustom(sharePopView)
                .show();
    }

    private void savePic(Bitmap myBitmap) {
        // Nothing is written unless the storage permission is granted; a refusal only shows a
        // toast.
        getRxPermissions()
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        String filePath = Constants.SAVE_ROOT_PATH;
                        File file = new File(filePath);
                        // Creates the folder and any missing parents before the first save.
                        if (!file.exists()) {
                            //创建保存目录
                            file.mkdirs();
                        }
                        // Names the file by the current time in milliseconds plus ".png", so saves
                        // made in different milliseconds don't overwrite each other.
                        String picName = System.currentTimeMillis() + ".png";

                        BitmapUtils.saveBitmapToSd(myBitmap, filePath + File.separator + picName,
                                100);

                        // The scan broadcast asks the media scanner to index the new file so it
                        // shows up in the gallery.
                        final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(filePath + File.separator + picName)));
                        getContext().sendBroadcast(intent);
                        getActivity().runOnUiThread(() -> ToastUitl.showShort("照片保存成功"));

                    } else {
                        ToastUitl.showShort("权限被拒绝");
                    }
                });
    }

    /**
     * Fills the poster texts and images, then rebuilds the thumbnail row.
     */
    public void showScData(ScHaiXuanBean.ResultData data) {
        userName.setText(data.nickname);
        ILFactory.getLoader().loadNet(userImg, data.avatar, null);
        ILFactory.getLoader().loadNet(qrImg, data.qrUrl, null);

        shwoScLin(data.materialImageList);
    }

    private void shwoScLin(List<ScHaiXuanBean.MaterialImageList> list) {
        // With no materials, the row and the background are left as they were.
        if (list == null || list.size() == 0) {
            return;
        }

        // The first material is both the initial background and the initially selected thumbnail.
        ILFactory.getLoader().loadNet(bigBg, list.get(0).materialImageUrl, null);

        scLin.removeAllViews();

        int p = 0;
        for (ScHaiXuanBean.MaterialImageList data : list) {
            WidgetItemScHaiXuanView view = new WidgetItemScHaiXuanView(getContext());

            view.setData(data.materialImageUrl, data.title);

            view.setOnClickListener(v -> {
                // Tapping the current selection returns early, so the background isn't reloaded.
                if (currentSelect == view) {
                    return;
                }
                // Deselects the previous thumbnail first, keeping a single one highlighted.
                if (currentSelect != null) {
                    currentSelect.setSelect(false);
                }
                view.setSelect(true);
                currentSelect = view;

                ILFactory.getLoader().loadNet(bigBg, data.materialImageUrl, null);
            });

            // Only the first item is preselected, matching the background loaded above.
            if (p == 0) {
                view.setSelect(true);
                currentSelect = view;
            }

            scLin.addView(view);
            p++;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sc_haixuan;
    }
}
