/*
 * Takes document photos with the system camera and uploads them through one temporary JPEG per
 * DocumentDefine, named from its fileType and requestCode. Because of this naming, the camera
 * output, the downscaling and the upload all meet at the same path. Callers go through
 * startCamera, then processorResult when the activity gets the result for that requestCode, then
 * uploadImage. saveBitmap overwrites the file in place, so a later photo for the same define
 * replaces the earlier one.
 */
package co.alrorex.comm.reconstruction.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照和上传：相机把照片写到每个文件定义自己的临时文件，上传的也是这个文件。
 */
public class AlrorexCamera {
    /** 临时文件目录 */
    public static final String TEMP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".alrorexCamera" + File.separator;
    /** 上传前照片的最长边 */
    private static final int MAX_SIDE = 1280;

    /**
     * 打开系统相机，照片写入 define 的临时文件，结果以 define.requestCode 回到 activity。
     */
    public static void startCamera(Activity activity, DocumentDefine define, boolean useFrontCamera) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile(define.fileType, define.requestCode)));
        if (useFrontCamera) {
            // This extra only asks the camera app for the front lens; the output file is the same
            // either way.
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        activity.startActivityForResult(intent, define.requestCode);
    }

    public static File getTempFile(String fileType, int requestCode) {
        File dir = new File(TEMP_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // For example, FRONT_ID (front_id, requestCode 0x300 + 1 = 769) gives front_id_769.jpg
        // inside TEMP_DIR.
        return new File(dir, fileType + "_" + requestCode + ".jpg");
    }

    public static String getTempFilePath(String fileType, int requestCode) {
        return getTempFile(fileType, requestCode).getPath();
    }

    /**
     * 把图片以 JPEG 写入 define 的临时文件。
     */
    public static boolean saveBitmap(DocumentDefine define, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getTempFile(define.fileType, define.requestCode));
            // Quality 80. The result is compress's own success flag, and the finally block closes
            // the stream on every path.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 处理相机拍下的照片：缩小到最长边不超过 MAX_SIDE 后写回临时文件。照片不存在或无法解码时返回 false。
     */
    public static boolean processorResult(Activity activity, DocumentDefine define, View view) {
        String path = getTempFilePath(define.fileType, define.requestCode);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so a missing or undecodable file ends with
        // false before any pixels are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        int sample = 1;
        // The sample doubles until the longest side divided by it is at most 1280. For example,
        // 4000x3000 tries 2000, then 1000, so sample is 4 and the saved image is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The second pass decodes the reduced image and writes it back over the file it came from.
        // A failed decode gives null, which saveBitmap turns into false.
        return saveBitmap(define, BitmapFactory.decodeFile(path, options));
    }

    /**
     * 上传 define 的临时文件，作为该类文件的第 index 个。
     */
    public static void uploadImage(Activity activity, DocumentDefine define, int index, JSONObjectProcessor processor) {
        // Uploads whatever processorResult or saveBitmap last wrote for this define. The slot
        // number comes from index, not from define.getIndex().
        AlrorexApi.uploadDocumentV3(define.fileType, index, getTempFile(define.fileType, define.requestCode), processor);
    }
}
