// Stand-in for the camera device (camera module's capture screen): a shutter tap or the band's
// START_TAKE_PHOTO event "takes" a picture, a generated solid-colour JPEG, and returns its path.
package com.bradeza.syd_camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;

import com.bradeza.syd_camera.camera.CameraParaUtil;
import com.bradeza.syd_camera.utils.BitmapUtils;
import com.zzwxjc.common.baserx.RxManager;

import java.io.File;

public class SydCameraActivity extends Activity {
    public static final String START_TAKE_PHOTO = "START_TAKE_PHOTO";

    private final RxManager rxManager = new RxManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button shutter = new Button(this);
        shutter.setText("拍照");
        shutter.setOnClickListener(v -> takePicture());
        setContentView(shutter);
        rxManager.on(START_TAKE_PHOTO, o -> takePicture());
    }

    /** Writes IMG_<time>.jpg to the app's Pictures folder and returns RESULT_OK with CameraParaUtil.picturePath. */
    private void takePicture() {
        if (isFinishing()) {
            return;
        }
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        if (BitmapUtils.saveBitmapToSd(picture, file.getPath(), getIntent().getIntExtra(CameraParaUtil.picQuality, 90))) {
            setResult(RESULT_OK, new Intent().putExtra(CameraParaUtil.picturePath, file.getPath()));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rxManager.clear();
    }
}
