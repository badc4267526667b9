// Stand-in for FBReaderJ's ZLAndroidImageData (the FBReader engine is not served): a book image decoded to a Bitmap.
package org.geometerplus.zlibrary.ui.android.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import org.geometerplus.zlibrary.core.image.ZLFileImage;
import org.geometerplus.zlibrary.core.image.ZLImageData;

public class ZLAndroidImageData extends ZLImageData {
    private final ZLFileImage myImage;

    ZLAndroidImageData(ZLFileImage image) {
        myImage = image;
    }

    /** Decodes the image, halving its size until it fits maxWidth x maxHeight; null if it cannot be read. */
    public Bitmap getBitmap(int maxWidth, int maxHeight) {
        try {
            final byte[] bytes = myImage.readBytes();
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int sample = 1;
            while (maxWidth > 0 && maxHeight > 0
                    && (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight)) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (IOException e) {
            return null;
        }
    }
}
