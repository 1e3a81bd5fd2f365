// Stand-in for the XDroidMvp library: gives the image loader (Glide based).
package cn.droidlover.xdroidmvp.imageloader;

public class ILFactory {

    private static ILoader loader;

    public static synchronized ILoader getLoader() {
        if (loader == null) {
            loader = new GlideLoader();
        }
        return loader;
    }
}
