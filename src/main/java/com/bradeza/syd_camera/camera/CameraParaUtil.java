package com.bradeza.syd_camera.camera;

import android.graphics.Bitmap;

/** Intent extra keys of the camera screen, and its in-memory result. */
public class CameraParaUtil {
    public static final String picQuality = "picQuality";
    public static final String picWidth = "picWidth";
    public static final String previewWidth = "previewWidth";
    /** Result extra: path of the JPEG taken. */
    public static final String picturePath = "picturePath";
    /** Picture handed over in memory (result code 1502) instead of a file. */
    public static Bitmap pictureBitmap;
}
