/*
 * Loads the data for one share card and renders an invite-code QR image to disk, publishing the
 * image path through uiState. Card data comes either from JSON passed in from a captured screen
 * or, for the daily poster, from the repository. Every fetch goes through modelTransform, which
 * runs the loading step in viewModelScope and generates the QR code only if that step did not
 * throw. uiState therefore ends as Success with the PNG path or as Error. The share methods take a
 * Compose GraphicsLayer, obtain an image file from it, and hand the file to ThirdShare. Share
 * failures show a toast and never change uiState.
 */
package jp.co.solritor.component_wordbattle.ui.share

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ImageUtils
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.entity.ScanCodeModel
import com.iflytek.library_business.path.WbPathUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.toJson
import com.iflytek.library_common.utils.toast
import com.king.zxing.util.CodeUtils
import java.io.File
import jp.co.solritor.component_wordbattle.api.WordBattleMedalsModel
import jp.co.solritor.component_wordbattle.api.WordBattleMyProfileModel
import jp.co.solritor.component_wordbattle.api.WordBattleRankModel
import jp.co.solritor.component_wordbattle.api.WordBattleResultModel
import jp.co.solritor.component_wordbattle.api.WordBattleTodayPosterModel
import jp.co.solritor.component_wordbattle.common.WordBattleCommonRepository
import jp.co.solritor.component_wordbattle.ui.main.WordBattleMainPage
import jp.co.solritor.component_wordbattle.utils.ThirdShare
import jp.co.solritor.elst_wordbattle.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class WordBattleShareViewModel : EventViewModel() {
    private val repository = WordBattleCommonRepository.getInstance()
    /**
     * Starts as Loading and changes only when modelTransform or a direct generateQRCodeImage call
     * sets Success or Error.
     */
    private val _uiState = MutableStateFlow<MultiUiState<String>>(MultiUiState.Loading())
    val uiState = _uiState.asStateFlow()

    /**
     * Compose state read by the share screen. Each fetch fills only its own holder, so the other
     * four stay null.
     */
    var profileModel = mutableStateOf<WordBattleMyProfileModel?>(null)
    var resultModel = mutableStateOf<WordBattleResultModel?>(null)
    var powerModel = mutableStateOf<WordBattleTodayPosterModel?>(null)
    var rankModel = mutableStateOf<WordBattleRankModel?>(null)
    var medalModel = mutableStateOf<WordBattleMedalsModel?>(null)

    fun fetchProfileModel(captureData: String) {
        modelTransform {
            // Any exception thrown while parsing is caught by modelTransform, which turns uiState
            // into Error and skips QR generation.
            profileModel.value = captureData.parseJson(WordBattleMyProfileModel::class.java)
        }
    }

    fun fetchPowerModel() {
        modelTransform {
            repository.fetchWordBattleTodayPosterInfo().apply {
                success {
                    // Nullable response fields are flattened to defaults: a missing id becomes
                    // zero and missing text becomes an empty string, so the poster model never
                    // holds nulls.
                    powerModel.value = WordBattleTodayPosterModel(
                        playerInfo = WordBattleTodayPosterModel.PlayerInfo(
                            playerId = it.player_info?.player_id.orZero(),
                            playerName = it.player_info?.player_name.orEmpty(),
                            playerAvatar = it.player_info?.avatar.orEmpty()
                        ),
                        posterInfo = WordBattleTodayPosterModel.PosterInfo(
                            posterTitle = it.poster_info?.title.orEmpty(),
                            posterImage = it.poster_info?.image.orEmpty(),
                            posterContentEn = it.poster_info?.EnContent.orEmpty(),
                            posterContentJp = it.poster_info?.JpContent.orEmpty()
                        )
                    )
                }
                // Throwing here is how a failed request reaches modelTransform's catch block, so a
                // failed poster fetch ends in Error instead of a QR Success.
                fail {
                    throw Exception("fetch data failed.")
                }
            }
        }
    }

    fun fetchResultModel(captureData: String) {
        modelTransform {
            resultModel.value = captureData.parseJson(WordBattleResultModel::class.java)
        }
    }

    fun fetchRankModel(captureData: String) {
        modelTransform {
            rankModel.value = captureData.parseJson(WordBattleRankModel::class.java)
        }
    }

    fun fetchMedalModel(captureData: String) {
        modelTransform {
            medalModel.value = captureData.parseJson(WordBattleMedalsModel::class.java)
        }
    }

    /**
     * The action and the QR generation run one after the other in the same coroutine, so the QR
     * step starts only after the model state has been set.
     */
    private fun modelTransform(action: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                action.invoke()
            } catch (e: Throwable) {
                _uiState.value = MultiUiState.Error("fetch data failed.")
                // Leaving the coroutine here is required. Without it, generateQRCodeImage would
                // run next and overwrite the Error with Success.
                return@launch
            }
            //generate QR code image.
            generateQRCodeImage()
        }
    }

    /**
     * By default this encodes the stored invite code, or an empty string when none is stored. The
     * QR payload is the ScanCodeModel JSON, not the raw code. The number 240 is the size argument
     * passed to createQRCode.
     */
    fun generateQRCodeImage(content: String = SharedPreferenceStorage.wordBattleInviteCode.orEmpty()) {
        // This stays empty if any step throws or the save returns false, and an empty value
        // selects the Error branch below.
        var imagePath = ""
        try {
            val inviteCode = ScanCodeModel(data = content).toJson()
            val bitmap = CodeUtils.createQRCode(inviteCode, 240)
            val inviteCodeFile = File(getInviteCodeBitmapPath(content))
            val saveResult = ImageUtils.save(bitmap, inviteCodeFile, Bitmap.CompressFormat.PNG)
            if (saveResult) {
                imagePath = inviteCodeFile.absolutePath
            }
        } catch (e: Throwable) {
        }
        // Success carries the absolute path of the saved PNG for the screen to load.
        _uiState.value = if (imagePath.isNotEmpty()) {
            MultiUiState.Success(imagePath)
        } else {
            MultiUiState.Error("Generate QRCode failed.")
        }
    }

    /**
     * The capture and file lookup happen in sharedFileAction. Any error that ThirdShare reports is
     * turned into the shared failure toast.
     */
    fun shareForLine(context: Context, graphicsLayer: GraphicsLayer) {
        sharedFileAction(graphicsLayer) {
            ThirdShare.forLINE(
                context,
                it,
                error = ::shareError
            )
        }
    }

    fun shareForInstagram(context: Context, graphicsLayer: GraphicsLayer) {
        sharedFileAction(graphicsLayer) { file ->
            ThirdShare.forInstagram(
                context,
                file,
                error = ::shareError
            )
        }
    }

    /**
     * Unlike the other share targets, this saves a fresh JPEG render of the layer to the album
     * instead of using the captured file path.
     */
    fun shareForLocal(graphicsLayer: GraphicsLayer) {
        viewModelScope.launch {
            try {
                val image = graphicsLayer.toImageBitmap()
                val saveCaptureFile =
                    ImageUtils.save2Album(image.asAndroidBitmap(), Bitmap.CompressFormat.JPEG)
                // A null result or a file that does not exist is treated as failure, the same as
                // an exception.
                if (saveCaptureFile != null && saveCaptureFile.exists()) {
                    R.string.wb_str_save_success.toast()
                } else {
                    shareError()
                }
            } catch (e: Throwable) {
                shareError()
            }
        }
    }

    fun shareForMore(context: Context, graphicsLayer: GraphicsLayer) {
        sharedFileAction(graphicsLayer) { file ->
            ThirdShare.forMore(
                context,
                file,
                error = ::shareError
            )
        }
    }

    private fun shareError() {
        "Share failed.".toast()
    }

    /**
     * The capture and the share run in one coroutine, and shareAction is called only with a file
     * that exists. An exception thrown by either of them becomes the generic failure toast.
     */
    private fun sharedFileAction(graphicsLayer: GraphicsLayer, shareAction: (File) -> Unit) {
        viewModelScope.launch {
            try {
                val sharedFile = getSharedFile(graphicsLayer)
                if (sharedFile != null) {
                    shareAction.invoke(sharedFile)
                } else {
                    shareError()
                }
            } catch (e: Throwable) {
                shareError()
            }
        }
    }

    /**
     * Returns null when nothing exists at the path that WordBattleMainPage returns, so callers
     * never receive a missing file.
     */
    private suspend fun getSharedFile(graphicsLayer: GraphicsLayer): File? {
        val captureImagePath = WordBattleMainPage.getCaptureImagePath(graphicsLayer)
        val captureFile = File(captureImagePath)
        if (!captureFile.exists()) {
            return null
        }
        return captureFile
    }

    /**
     * Each invite code gets its own file. For example, the code ABC maps to
     * <base>/invite_code/wb_ABC.png.
     */
    private fun getInviteCodeBitmapPath(inviteCode: String): String {
        return "${WbPathUtils.wordBattleResBasePath()}/invite_code/wb_${inviteCode}.png"
    }
}
