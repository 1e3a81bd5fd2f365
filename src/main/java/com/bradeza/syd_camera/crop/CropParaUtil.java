package com.bradeza.syd_camera.crop;

import android.graphics.Bitmap;

/** Intent extra keys of the crop screen, and its in-memory result. */
public class CropParaUtil {
    public static final String cropQuality = "cropQuality";
    public static final String cropTitle = "cropTitle";
    /** Result extra: path of the cropped JPEG. */
    public static final String cropDestPicPath = "cropDestPicPath";
    /** Cropped picture handed over in memory (result code 1602). */
    public static Bitmap croppedBitmap;
}
