/*
 * Turns scanned QR content into results the UI observes, via two LiveData streams. parseQRCode
 * decodes an image from a content URI and posts the code text to parseResult. checkQRCodeFormat
 * checks a scanned string by request code and posts to handledResult. Both launch on
 * viewModelScope, which runs on the main thread, so the LiveData values can be set directly.
 */
package com.iflytek.elst.component_scan

import android.content.Context
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.iflytek.elst.component_scan.api.ScanCodeRepository
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.entity.ScanCodeModel
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.toJson
import com.king.zxing.util.CodeUtils

import kotlinx.coroutines.launch

class ScanCodeViewModel : EventViewModel() {

    /**
     * Created on first use, so it is only built once a 1010 scan needs a device lookup.
     */
    private val repository by lazy { ScanCodeRepository.getInstance() }

    private val _parseResult = MutableLiveData<KResult<String>>()
    val parseResult: LiveData<KResult<String>> = _parseResult

    private val _handledResult = MutableLiveData<KResult<String>>()
    val handledResult: LiveData<KResult<String>> = _handledResult

    fun parseQRCode(context: Context, uri: Uri?) {
        viewModelScope.launch {
            runCatching {
                // Without an image there is nothing to report
                uri ?: return@runCatching
                val resultBitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val source = ImageDecoder.createSource(context.contentResolver, uri)
                    ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
                        decoder.setTargetSampleSize(1)
                        // A mutable bitmap is never a hardware bitmap, so its pixels can be read
                        // when parsing the code.
                        decoder.isMutableRequired = true
                    }
                } else
                    @Suppress("DEPRECATION")
                    MediaStore.Images.Media.getBitmap(context.contentResolver, uri)

                // An image with no readable code still posts Success, with an empty string.
                _parseResult.value = KResult.Success(CodeUtils.parseCode(resultBitmap).orEmpty())
            }.onFailure {
                // Any failure, whether opening the URI, decoding or parsing, posts the same
                // generic error.
                _parseResult.value = KResult.Error(errorMsg = "Error")
            }
        }
    }

    fun checkQRCodeFormat(scanResult: String, requestCode: Int) {
        viewModelScope.launch {
            when (requestCode) {
                // Any request code other than these two posts nothing and only shows a debug
                // toast.
                1000 -> handleResultForWB(scanResult)
                1010 -> handleResultForDP(scanResult)
                else -> "Error request code".debugToast()
            }
        }
    }

    private fun handleResultForWB(scanResult: String) {
        val result = scanResult.runCatching {
            // This only checks that the text parses as a ScanCodeModel. The parsed object is
            // dropped, and the raw string is posted on success.
            scanResult.parseJson<ScanCodeModel>()
        }
        result.onSuccess {
            _handledResult.value = KResult.Success(scanResult)
        }
        result.onFailure {
            _handledResult.value = KResult.Error(errorMsg = it.message.orEmpty())
        }
    }

    private suspend fun handleResultForDP(scanResult: String) {
        val result = repository.getDeviceInfo(scanResult)
        result.success {
            // Only is_existed == 1 counts as success, and the model is posted re-serialised to
            // JSON. Any other value posts an error with an empty message.
            if (it.is_existed == 1)
                _handledResult.value = KResult.Success(it.toJson())
            else
                _handledResult.value = KResult.Error(errorMsg = "")
        }
        result.fail {
            // The repository's error result is passed on unchanged.
            _handledResult.value = it
        }
    }
}
