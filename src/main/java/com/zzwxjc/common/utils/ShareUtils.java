/*
 * Builds a new ShareAction for each share with a target platform and one media item, then starts
 * it. Results go to TOAST_LISTENER, one shared stateless listener that only shows toasts. The
 * exception is shareImgWithText, whose caller may pass a listener of its own.
 */
package com.zzwxjc.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zzwxjc.common.commonutils.ToastUitl;

/**
 * Sharing through the Umeng share API.
 */
public class ShareUtils {

    /** Tells the user how a share ended. */
    private static final UMShareListener TOAST_LISTENER = new UMShareListener() {
        // No toast at the start; only the three outcomes are reported.
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUitl.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUitl.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUitl.showShort("分享已取消");
        }
    };

    /** A web link; the thumbnail is imageUrl, or the resource thumbRes when imageUrl is empty. */
    public static void shareWeb(Activity activity, String url, String title, String description,
                                String imageUrl, int thumbRes, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the bundled
        // thumbnail resource.
        web.setThumb(TextUtils.isEmpty(imageUrl) ? new UMImage(activity, thumbRes) : new UMImage(activity, imageUrl));
        // Title, description and thumbnail must be set on web before it is handed to withMedia.
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(TOAST_LISTENER).share();
    }

    public static void shareImg(Activity activity, Bitmap bitmap, SHARE_MEDIA platform) {
        new ShareAction(activity).setPlatform(platform).withMedia(new UMImage(activity, bitmap))
                .setCallback(TOAST_LISTENER).share();
    }

    /** A picture with a caption; listener may be null. */
    public static void shareImgWithText(Activity activity, Bitmap bitmap, String text, SHARE_MEDIA platform,
                                        UMShareListener listener) {
        // A caller's listener replaces the toasts entirely and is not called alongside them.
        new ShareAction(activity).setPlatform(platform).withText(text).withMedia(new UMImage(activity, bitmap))
                .setCallback(listener == null ? TOAST_LISTENER : listener).share();
    }
}
