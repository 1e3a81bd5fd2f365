// Stand-in for the XDroidMvp library: image loading interface.
package cn.droidlover.xdroidmvp.imageloader;

import android.widget.ImageView;

public interface ILoader {

    void loadNet(ImageView target, String url, Options options);

    void loadCorner(String url, ImageView target, int radius, Options options);

    void loadResource(ImageView target, int resId, Options options);

    class Options {
        /** Placeholder while loading; -1 for none. */
        public int loadingResId;
        /** Image shown when loading fails; -1 for none. */
        public int loadErrorResId;
        /** Scale type set on the target before loading; null keeps the target's own. */
        public ImageView.ScaleType scaleType;

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }

        public Options scaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }
    }
}
