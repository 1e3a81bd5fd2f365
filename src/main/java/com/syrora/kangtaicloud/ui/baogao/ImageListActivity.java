/*
 * Full-screen image browser. The caller passes an ArrayList of image URLs under IMAGE_URLS_KEY and
 * an optional start index under IMAGE_SEL_INDEX, and each page is a zoomable PhotoView filled by
 * Glide. The save button asks for write-storage permission, loads the current page's image as a
 * bitmap, and writes it as a PNG under Constants.SAVE_ROOT_PATH. It then sends a media-scan
 * broadcast for that file. The urls list backs both the adapter and the save action, so a page
 * index is also an index into urls.
 */
package com.syrora.kangtaicloud.ui.baogao;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bradeza.syd_camera.utils.BitmapUtils;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.constant.Constants;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonutils.ToastUitl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageListActivity extends BaseActivity2 {

    @BindView(R.id.view_pager)
    ViewPager viewPager;


    /**
     * Intent extra keys; the URL list must be supplied, while the index defaults to 0 when absent.
     */
    public static final String IMAGE_URLS_KEY = "IMAGE_URLS_KEY";
    public static final String IMAGE_SEL_INDEX = "IMAGE_SEL_INDEX";
    private ArrayList<String> urls;


    @Override
    public void initData(Bundle savedInstanceState) {

        urls = (ArrayList<String>) getIntent().getExtras().getSerializable(IMAGE_URLS_KEY);
        viewPager.setAdapter(new MyAdapter(urls));
        // Set after the adapter so the index refers to existing pages; ViewPager clamps an
        // out-of-range value to the first or last page.
        viewPager.setCurrentItem(getIntent().getExtras().getInt(IMAGE_SEL_INDEX, 0));
    }


    @OnClick({R.id.save_pic})
    public void clickMethod(View v) {

        switch (v.getId()) {
            case R.id.save_pic:
                // The visible page number is used directly as the index into urls.
                savePic(urls.get(viewPager.getCurrentItem()));
                break;
        }
    }


    private void savePic(final String current) {
        // Nothing is downloaded unless the permission is granted; a refusal only shows a toast.
        getRxPermissions()
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        Glide.with(this).asBitmap().load(current).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                String path = Constants.SAVE_ROOT_PATH;
                                File fileDir = new File(path);
                                if (!fileDir.exists()) {
                                    fileDir.mkdirs();
                                }
                                // The name comes from the current millisecond time, so saves made
                                // in different milliseconds never overwrite each other.
                                String tempFile = System.currentTimeMillis() + ".png";
                                // Quality 100 is passed, and the same path is rebuilt below for
                                // the scan intent so the broadcast points at the file just
                                // written.
                                BitmapUtils.saveBitmapToSd(resource, path + File.separator + tempFile, 100);


                                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path + File.separator + tempFile)));
                                sendBroadcast(scanIntent);

                                // The success toast is posted to the UI thread.
                                runOnUiThread(() -> ToastUitl.showShort("照片保存成功"));
                            }
                        });

                    } else {
                        ToastUitl.showShort("权限被拒绝");
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_image_list;
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * Creates a new PhotoView for each page the pager asks for and removes it in destroyItem.
     * Since instantiateItem returns the view itself, isViewFromObject is a plain identity check.
     */
    class MyAdapter extends PagerAdapter {

        List<String> mDatas;

        public MyAdapter(List<String> mDatas) {
            this.mDatas = mDatas;
        }


        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView view = new PhotoView(context);
            // Turns on the PhotoView's zoom and pan gestures for this page.
            view.enable();
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(ImageListActivity.this).load(mDatas.get(position)).into(view);
            container.addView(view);
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
