package com.iflytek.elst.cameratoolbox

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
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

    @Test
    fun draggingTheCornerOfASmallCropAtTheImageEdgeKeepsTheCrop() {
        val view = CropImageView(RuntimeEnvironment.getApplication())
        view.setImageBitmap(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888))
        // A crop smaller than the 40px minimum, in the image's top left corner.
        view.setCropRect(Rect(0, 0, 20, 20))

        // The user drags its top left corner inwards.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 5f, 5f, 0))
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 5f, 5f, 0))

        val cropped = view.croppedImage!!
        assertEquals(20, cropped.width)
        assertEquals(20, cropped.height)
    }
}
