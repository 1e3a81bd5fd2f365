// Stand-in for the XDroidMvp library: ILoader over Glide.
package cn.droidlover.xdroidmvp.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

class GlideLoader implements ILoader {

    @Override
    public void loadNet(ImageView target, String url, Options options) {
        apply(target, Glide.with(target.getContext()).load(url), options).into(target);
    }

    @Override
    public void loadCorner(String url, ImageView target, int radius, Options options) {
        RequestBuilder<?> builder = apply(target, Glide.with(target.getContext()).load(url), options);
        if (radius > 0) {
            builder = builder.transform(new CenterCrop(), new RoundedCorners(radius));
        }
        builder.into(target);
    }

    @Override
    public void loadResource(ImageView target, int resId, Options options) {
        apply(target, Glide.with(target.getContext()).load(resId), options).into(target);
    }

    private static <T> RequestBuilder<T> apply(ImageView target, RequestBuilder<T> builder, Options options) {
        if (options != null && options.scaleType != null) {
            target.setScaleType(options.scaleType);
        }
        if (options != null && options.loadingResId != -1) {
            builder = builder.placeholder(options.loadingResId);
        }
        if (options != null && options.loadErrorResId != -1) {
            builder = builder.error(options.loadErrorResId);
        }
        return builder;
    }
}
