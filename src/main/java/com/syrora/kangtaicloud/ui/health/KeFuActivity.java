/*
 * Shows an online customer service chat page in an embedded web view and lets that page pick a
 * photo through an image picker. When the page asks for a file, the web chrome client stores the
 * page's callback in a field and calls myFileChooser, which opens the picker in camera mode or in
 * gallery mode. onActivityResult then hands back a file Uri for the first picked image, or an
 * empty answer, and clears the stored callbacks. The web view is resumed, paused and destroyed
 * along with the activity.
 */
package com.syrora.kangtaicloud.ui.health;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.syrora.kangtaicloud.R;
import com.zzwxjc.common.base.BaseActivity2;

import java.io.File;
import java.util.ArrayList;

public class KeFuActivity extends BaseActivity2 {

    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.m_title)
    TextView mTitlte;

    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle bundle) {

        mTitlte.setText("在线客服");

        initWebView("https://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID&siteToken=");
    }


    /**
     * filePathCallback takes a single Uri from the openFileChooser overloads, filePathArrayCallback an
     * array from onShowFileChooser; onActivityResult answers whichever is set, then clears both.
     */
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathArrayCallback;

    /**
     * A non-empty string picks camera mode; null or empty picks the gallery. openFileChooser with
     * three arguments passes its capture string here, and the other two pass an empty one, so
     * those two always open the gallery.
     */
    public void myFileChooser(String acceptType) {
        if (!TextUtils.isEmpty(acceptType)) {
            takePhoto();
        } else {
            openPhoto();
        }
    }

    public void myFileChooser(WebChromeClient.FileChooserParams fileChooserParams) {
        // Camera mode is used only when the page asked to capture, for example through a file
        // input with a capture attribute.
        if (fileChooserParams.isCaptureEnabled()) {
            takePhoto();
        } else {
            openPhoto();
        }
    }

    private void initWebView(String urlStr) {

        webView.setWebViewClient(new WebViewClient());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                Log.e("filechooser", "运行方法 onShowFileChooser");
                filePathArrayCallback = valueCallback;
                myFileChooser(fileChooserParams);
                // Returning true tells the web view that the app will answer valueCallback itself,
                // which onActivityResult does.
                return true;
            }

            private void openFileChooser(ValueCallback<Uri> valueCallback) {
                Log.e("filechooser", "运行方法 openFileChooser-1");
                filePathCallback = valueCallback;
                myFileChooser("");
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                Log.e("filechooser", "运行方法 openFileChooser-2 (acceptType: " + acceptType + ")");
                filePathCallback = valueCallback;
                myFileChooser("");
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                Log.e("filechooser", "运行方法 openFileChooser-3 (acceptType: " + acceptType + "; capture: " + capture + ")");
                filePathCallback = valueCallback;
                myFileChooser(capture);
            }
        });


        //启用支持javascript
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on for the page; with app cache off and
        // LOAD_NO_CACHE, each load is fetched from the network rather than from a cache.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(false);
        settings.setLoadWithOverviewMode(true);
        //手机适配设置
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Wide viewport together with overview mode lays the page out at its own width and then
        // zooms out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);

        webView.loadUrl(urlStr);
    }

    private void takePhoto() {
        //直接传递参数 拍照
        Intent intent = new Intent(this, ImageGridActivity.class);
        // Both picker modes allow at most one image, and onActivityResult only reads the first.
        intent.putExtra("selectLimit", 1);
        intent.putExtra("TAKE", true);
        intent.putExtra("NEED_CROP_KEY", false);
        startActivityForResult(intent, REQUEST_CODE_SELECT_PHOTO);
    }

    private void openPhoto() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("selectLimit", 1);
        startActivityForResult(intent, REQUEST_CODE_SELECT_PHOTO_NORMAL_MODE);
    }

    /**
     * Both request codes get the same handling in onActivityResult; they differ only in how the
     * picker was opened.
     */
    private static final int REQUEST_CODE_SELECT_PHOTO = 2;
    private static final int REQUEST_CODE_SELECT_PHOTO_NORMAL_MODE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image arrives only with the picker's item result code and a non-null intent;
        // anything else, including a cancel, falls through to the empty answer below.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null && images.size() > 0 && (requestCode == REQUEST_CODE_SELECT_PHOTO_NORMAL_MODE || requestCode == REQUEST_CODE_SELECT_PHOTO)) {
                File file = new File(images.get(0).path);
                String pickPhotoPath = file.getPath();
                Uri uri = Uri.fromFile(new File(pickPhotoPath));
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(uri);
                }
                if (filePathArrayCallback != null) {
                    filePathArrayCallback.onReceiveValue(new Uri[]{uri});
                }
                // Both callbacks are cleared so that a later result cannot reach a request that
                // was already answered.
                filePathCallback = null;
                filePathArrayCallback = null;
                return;
            }
        }
        // Answering with null or an empty array still completes the page's pending request, so the
        // page can ask again later.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        if (filePathArrayCallback != null) {
            filePathArrayCallback.onReceiveValue(new Uri[0]);
        }
        filePathCallback = null;
        filePathArrayCallback = null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }

    @OnClick({R.id.m_back})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;
        }
    }
}
