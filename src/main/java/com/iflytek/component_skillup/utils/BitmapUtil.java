/*
 * Static bitmap helpers that convert to grayscale, rotate about the centre and write a JPEG to
 * disk. saveBitmapToFile optionally passes the image through bitmap2Gray first. It then compresses
 * the image and keeps re-encoding at lower quality until the file is at most 200 KB or quality
 * reaches 5 or below.
 */
package com.iflytek.component_skillup.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.iflytek.library_common.utils.LogFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * BitmapUtil
 *
 * @description 图片处理工具类
 */
public class BitmapUtil {

    /**
     * 保存文件到指定路径
     *
     * @param filePath           路径
     * @param fileName           文件名称
     * @param bitmap             文件
     * @param quality            压缩比例
     * @param blackAndWhitePhoto 是否生成黑白照片
     * @return 保存后的文件路径
     */
    @Deprecated
    public static String saveBitmapToFile(String filePath, String fileName, Bitmap bitmap,
            boolean blackAndWhitePhoto, int quality) {
        String photoStorePath = "";
        if (blackAndWhitePhoto) {
            bitmap = bitmap2Gray(bitmap);
        }
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        File fileImage = new File(file, fileName);
        try {
            // createNewFile returns false for an existing file. In that case an existing image of
            // that name is not overwritten and the method returns an empty path.
            if (fileImage.createNewFile()) {
                OutputStream out = new FileOutputStream(fileImage);
                try {
                //首次压缩
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                LogFactory.d("BitmapUtil", "file length:" + fileImage.length());
                //首次尝试压缩后文件大小仍然超过200K
                int qualityTmp = quality;
                // Length is in bytes, and integer division turns it into KB, so a 204,899-byte
                // file counts as 200 and stops the loop. Example: starting at quality 80, the file
                // is re-encoded at 75, 70 and so on until it fits or the pass at 5 breaks.
                while (fileImage.length() / 1024 > 200) {
                    qualityTmp -= 5;
                    // Each pass opens a fresh stream on the same file. This truncates it, so the
                    // new encoding replaces the previous one before its length is read.
                    FileOutputStream outTmp = new FileOutputStream(fileImage);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, qualityTmp, outTmp);
                    LogFactory.d("BitmapUtil",
                            "current:==> compress:" + qualityTmp + "\n current file length:" +
                                    fileImage.length());
                    outTmp.close();
                    if (qualityTmp <= 5) {
                        break;
                    }
                }
                photoStorePath = fileImage.getAbsolutePath();
                } finally {
                    out.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return photoStorePath;
    }

    /**
     * 生成黑白图片
     *
     * @param bitmap 原图
     * @return 黑白图
     */
    public static Bitmap bitmap2Gray(Bitmap bitmap) {
        // RGB_565 has no alpha channel, so the grey copy is opaque. The source bitmap is drawn
        // from but not recycled.
        Bitmap faceIconGray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(faceIconGray);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorMatrixFilter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return faceIconGray;
    }

    /**
     * Returns the bitmap rotated by degree.
     *
     * @param bitmap  bitmap to rotate
     * @param degrees degree for rotate
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // A zero angle or a null bitmap returns the input unchanged.
        if (degrees != 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate((float) degrees, (float) bitmap.getWidth() / 2.0F,
                    (float) bitmap.getHeight() / 2.0F);
            try {
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
                // createBitmap may hand back the same instance when no transform is needed.
                // Recycling it then would destroy the returned result.
                if (bitmap == rotated) {
                    return rotated;
                }

                // The source is recycled, so callers must stop using the bitmap they passed in and
                // keep only the return value.
                bitmap.recycle();
                return rotated;
            } catch (OutOfMemoryError e) {
                return bitmap;
            }
        } else {
            return bitmap;
        }
    }
}
