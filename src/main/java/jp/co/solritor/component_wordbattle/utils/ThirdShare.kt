/*
 * Sends an image file to other apps through share intents: straight to one fixed app activity, to
 * one app with an extra story intent, or through the system chooser. Each path first turns the
 * file into a content URI from the app's FileProvider and puts that URI in an ACTION_SEND stream.
 * Each calls the error callback if starting the activity throws.
 */
package jp.co.solritor.component_wordbattle.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import timber.log.Timber

object ThirdShare {
    /**
     * The file must lie under a path this provider is configured to share, or getUriForFile
     * throws.
     */
    private const val FILE_PROVIDER_AUTHORITY = "jp.co.solritor.elst_wordbattle.fileprovider"
    private const val IMAGE_MIME_TYPE = "image/*"

    fun forLINE(
        context: Context,
        image: File,
        error: () -> Unit = { }
    ) {
        shareWithApp(
            context = context,
            image = image,
            packageName = "jp.naver.line.android",
            className = "com.linecorp.line.share.common.view.FullPickerLaunchActivity",
            error = error
        )
    }

    fun forInstagram(
        context: Context,
        image: File,
        error: () -> Unit = { }
    ) {
        // As in the other share methods, this conversion sits outside the try, so a failure here
        // reaches the caller rather than error.
        val fileUri: Uri = getFileUri(context, image)
        Timber.i("forInstagram uri: $fileUri")
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = IMAGE_MIME_TYPE
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            shareIntent.setPackage("com.instagram.android")

            // A second intent with the story action carries the URI as data. Read access is
            // granted to that package explicitly before the intent is attached as an initial
            // intent.
            val instagramIntent = Intent("com.instagram.share.ADD_TO_STORY")
            instagramIntent.setDataAndType(fileUri, IMAGE_MIME_TYPE)
            instagramIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            instagramIntent.setPackage("com.instagram.android")
            context.grantUriPermission(
                "com.instagram.android",
                fileUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            shareIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(instagramIntent))

            context.startActivity(shareIntent)
        } catch (e: Exception) {
            Timber.i("forInstagram error: $e")
            error()
        }
    }

    fun forMore(
        context: Context,
        image: File,
        error: () -> Unit = { }
    ) {
        val fileUri = getFileUri(context, image)
        try {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = IMAGE_MIME_TYPE
            sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            // The chooser offers any app that accepts an image send, so no package is fixed here.
            context.startActivity(
                Intent.createChooser(
                    sharingIntent,
                    "Share Image"
                )
            )
        } catch (e: Exception) {
            Timber.e(e)
            error()
        }
    }

    private fun shareWithApp(
        context: Context,
        image: File,
        packageName: String,
        className: String,
        error: () -> Unit
    ) {
        val fileUri = getFileUri(context, image)
        val component = ComponentName(packageName, className)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        shareIntent.type = IMAGE_MIME_TYPE
        // With an explicit component only that activity can receive the intent. If it is not
        // installed, startActivity throws and error runs.
        shareIntent.component = component
        try {
            context.startActivity(shareIntent)
        } catch (e: Exception) {
            Timber.e(e)
            error()
        }
    }

    private fun getFileUri(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(
            context,
            FILE_PROVIDER_AUTHORITY,
            file
        )
    }
}
