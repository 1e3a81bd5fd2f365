/*
 * Shows the camera picture cut to its largest centred square, with a title taken from the intent
 * and one confirm button. The source is read from the static CameraParaUtil.pictureBitmap, so that
 * field must be set before this screen starts. The crop is written to the cache directory and is
 * also left in the static CropParaUtil.croppedBitmap for the caller.
 */
package com.bradeza.syd_camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeza.syd_camera.camera.CameraParaUtil;
import com.bradeza.syd_camera.crop.CropParaUtil;
import com.bradeza.syd_camera.utils.BitmapUtils;

import java.io.File;

/**
 * Crops CameraParaUtil.pictureBitmap to its centre square. "确定" saves it as a JPEG and returns
 * RESULT_OK with CropParaUtil.cropDestPicPath; back cancels.
 */
public class SydCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap source = CameraParaUtil.pictureBitmap;
        // With no picture there is nothing to crop, so the screen closes at once and keeps the
        // default cancelled result.
        if (source == null) {
            finish();
            return;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square: a 4000x3000 picture gives side 3000, x 500 and y 0.
        final Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        // Quality falls back to 90 when the extra is missing.
        final int quality = getIntent().getIntExtra(CropParaUtil.cropQuality, 90);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(CropParaUtil.cropTitle));
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(cropped);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            // The time stamp keeps each saved file name distinct.
            String path = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg").getPath();
            // Only a successful write sets RESULT_OK; if the write fails, finish leaves the
            // default cancelled result.
            if (BitmapUtils.saveBitmapToSd(cropped, path, quality)) {
                CropParaUtil.croppedBitmap = cropped;
                setResult(RESULT_OK, new Intent().putExtra(CropParaUtil.cropDestPicPath, path));
            }
            finish();
        });
        root.addView(title);
        // Height 0 with weight 1 lets the preview fill the space between the title and the button.
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(ok);
        setContentView(root);
    }
}
