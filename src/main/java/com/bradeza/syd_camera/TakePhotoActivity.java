/*
 * Runs a take-photo flow that opens the camera activity at once, shows the returned picture and
 * lets the user keep it or retake it. onCreate launches the camera with request code 1501 and
 * posts true on the REMOTE_CAM_STATE bus topic. onActivityResult decodes the path the camera
 * returns into the bitmap field and shows it. The confirm button's savePic re-encodes that bitmap
 * over the same path. Result code 1502 with a static camera bitmap present chains into the crop
 * activity (request code 1601), whose output is only displayed.
 */
package com.bradeza.syd_camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bradeza.syd_camera.camera.CameraParaUtil;
import com.bradeza.syd_camera.crop.CropParaUtil;
import com.bradeza.syd_camera.utils.BitmapUtils;
import com.zzwxjc.common.baserx.RxBus;
import com.zzwxjc.common.commonutils.ToastUitl;

import java.io.File;

public class TakePhotoActivity extends Activity {

    private ImageView img_photo;
    /**
     * Set only by a successful 1501 result and read by savePic, which therefore depends on a
     * camera result having arrived first.
     */
    private Bitmap bitmap;
    String TAG = "TakePhotoActivity";

    /**
     * onCreate posts true under this key each time the activity is created.
     */
    public static String REMOTE_CAM_STATE = "REMOTE_CAM_STATE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);

        img_photo = findViewById(R.id.photo_result);

        findViewById(R.id.cam_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // savePic uses bitmap and picturePath held by this instance, so it runs before the
                // activity closes.
                savePic();
                finish();
            }
        });
        findViewById(R.id.cam_err).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relaunches the camera with the same extras and request code, so the next result
                // replaces bitmap and picturePath.
                startCameraActivity();
            }
        });

        startCameraActivity();

        RxBus.getInstance().post(REMOTE_CAM_STATE, true);
    }

    private void startCameraActivity() {
        Intent intent = new Intent(this, SydCameraActivity.class);
        // Quality 80 matches the quality savePic uses when rewriting the file.
        intent.putExtra(CameraParaUtil.picQuality, 80);
        intent.putExtra(CameraParaUtil.picWidth, 1536);
        intent.putExtra(CameraParaUtil.previewWidth, 1280);
        startActivityForResult(intent, 1501);
    }

    private void savePic(){
        // Overwrites the file the camera returned with the displayed RGB_565 bitmap, at quality
        // 80.
        BitmapUtils.saveBitmapToSd(bitmap,picturePath,80);
        // The scan broadcast asks the media scanner to index the file at picturePath.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(picturePath))));

        ToastUitl.showShort("照片保存成功");
    }

    /**
     * Path reported by the camera activity; it is both the decode source and the save target.
     */
    private String picturePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1502 and 1602 are neither OK nor CANCELED: they are handled here and kept out of
        // the failure branch below, which finishes the activity.
        onResultExceptionHandle(resultCode);
        if (resultCode == RESULT_CANCELED) {
            Log.i(TAG, "操作取消!");
            finish();
        } else if (resultCode == 1502 || resultCode == 1602) {
            // handled by onResultExceptionHandle above
        } else if (resultCode != RESULT_OK) {
            Log.w(TAG, "操作失败!");
            finish();
        } else if ( requestCode ==  1501){
            picturePath = data.getStringExtra(CameraParaUtil.picturePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 takes 2 bytes per pixel instead of 4, so a 1536 by 2048 picture needs
            // 6,291,456 bytes rather than 12,582,912.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeFile(picturePath, options);
            img_photo.setImageBitmap(bitmap);
            Log.d(TAG,"onActivityResult bitmap.getByteCount(): " + bitmap.getByteCount());
            Log.d(TAG,"onActivityResult picturePath: " + picturePath);

        } else if (requestCode == 1601 ) {
            String cropDestPicPath = data.getStringExtra(CropParaUtil.cropDestPicPath);
            img_photo.setImageBitmap(BitmapFactory.decodeFile(cropDestPicPath));
            Log.d(TAG,"onActivityResult cropDestPicPath: " + cropDestPicPath );
        }
    }

    private void startCropForBitmap() {
        Intent intent = new Intent(this, SydCropActivity.class);
        intent.putExtra(CropParaUtil.cropQuality, 70);
        intent.putExtra(CropParaUtil.cropTitle, "图片裁剪");
        startActivityForResult(intent, 1601);
    }

    /**
     * @param resultCode
     * 仅为特殊情况的保底
     */
    private void onResultExceptionHandle(int resultCode) {
        Log.d(TAG, "onResultExceptionHandle");
        if (resultCode == 1502
                && CameraParaUtil.pictureBitmap != null) {
            // Chains into the crop activity, whose result returns under request code 1601.
            startCropForBitmap();
        }
        if (resultCode == 1602
                && CropParaUtil.croppedBitmap != null) {
            img_photo.setImageBitmap(CropParaUtil.croppedBitmap);
        }
    }

}
