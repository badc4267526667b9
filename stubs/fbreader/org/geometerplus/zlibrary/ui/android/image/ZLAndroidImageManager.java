// Stand-in for FBReaderJ's ZLAndroidImageManager (the FBReader engine is not served): book images as Android image data.
package org.geometerplus.zlibrary.ui.android.image;

import org.geometerplus.zlibrary.core.image.ZLFileImage;
import org.geometerplus.zlibrary.core.image.ZLImage;
import org.geometerplus.zlibrary.core.image.ZLImageData;
import org.geometerplus.zlibrary.core.image.ZLImageManager;

public final class ZLAndroidImageManager extends ZLImageManager {
    @Override
    public ZLImageData getImageData(ZLImage image) {
        return image instanceof ZLFileImage ? new ZLAndroidImageData((ZLFileImage) image) : null;
    }
}
