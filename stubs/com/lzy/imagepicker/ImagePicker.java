// Stand-in for the ImagePicker library: the picker's intent keys and gallery helpers.
package com.lzy.imagepicker;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public class ImagePicker {
    /** Intent extras of ImageGridActivity: how many pictures may be picked, and whether to take one with the camera. */
    public static final String EXTRA_SELECT_LIMIT = "selectLimit";
    public static final String EXTRA_TAKE = "TAKE";
    /** Its result: this code, with an ArrayList of ImageItem under this key. */
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    /** Thumbnails load through Glide, which needs no set-up. */
    public static void initImage() {
    }

    /** Lets the gallery list a new picture file. */
    public static void galleryAddPic(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }
}
