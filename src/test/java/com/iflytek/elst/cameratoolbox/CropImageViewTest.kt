package com.iflytek.elst.cameratoolbox

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import org.robolectric.RuntimeEnvironment
import com.iflytek.elst.cameratoolbox.cropper.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CropImageViewTest {

    @Test
    fun cropsTheChosenRectOfTheRotatedImage() {
        val view = CropImageView(RuntimeEnvironment.getApplication())
        val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)
        bitmap.setPixel(10, 20, Color.RED)
        view.setImageBitmap(bitmap)

        view.setCropRect(Rect(10, 20, 110, 70))
        val cropped = view.croppedImage!!
        assertEquals(100, cropped.width)
        assertEquals(50, cropped.height)
        assertEquals(Color.RED, cropped.getPixel(0, 0))

        // After a quarter turn the image is 200x300 and a rect past its edge is cut to it.
        view.rotateImage(90)
        view.setCropRect(Rect(150, 250, 400, 400))
        val turned = view.croppedImage!!
        assertEquals(50, turned.width)
        assertEquals(50, turned.height)
    }
}
