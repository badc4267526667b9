/*
 * Binds a sentence-reading result row: an optional picture, a numbered title, the English text
 * with its phonetic, a translation, a coloured score badge once the item is practised, and play
 * buttons for the content audio and the recording. Taps on the two play buttons go to
 * EikenAudioPlayHelper with a type code: 16 for content audio and 17 for the recording. An
 * observer registered at construction listens to the view model's player status. It keeps only
 * plays whose position string starts with this provider's tag, writes the status into the matching
 * item and rebinds that row, so the button drawable follows playback.
 */
package com.iflytek.component_eiken.normal.home.tokyo.result.provider

import android.view.View
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.TokyoSentenceReadingItemEntity
import com.iflytek.component_eiken.normal.home.tokyo.result.EikenAudioPlayHelper
import com.iflytek.library_business.helper.BadGrade
import com.iflytek.library_business.helper.GoodGrade
import com.iflytek.library_business.helper.GradeUtils
import com.iflytek.library_business.helper.StandardGrade
import com.iflytek.library_business.utils.compatRichText
import com.iflytek.library_business.utils.toPositionNum
import com.iflytek.library_business.utils.wrapperBrackets
import com.iflytek.library_common.utils.percentageConverter
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.parseHtml

import java.io.File

internal class EikenSentenceReadingProvider(
    private val viewModel: EikenTokyoViewModel,
    private val lifecycle: LifecycleOwner
) : BaseNodeProvider() {

    override val itemViewType: Int = 108
    override val layoutId: Int = R.layout.eiken_item_sentence_reading

    /**
     * The class simple name, used as a prefix to tell this provider's plays apart from those of
     * other providers that share the view model.
     */
    private val tag = javaClass.simpleName
    /**
     * Read in every convert, so only rows bound after setSupportItemTitleText is called reflect a
     * change.
     */
    private var titleTextGone = false

    /**
     * Defaults to true, so the favourite checkbox stays hidden until
     * setSupportCheckFavourite(true) is called.
     */
    private var collectionGone = true

    /**
     * Runs at construction. The observer stays attached for as long as the given lifecycle owner
     * lives, and the registered ids route taps on those views to onChildClick.
     */
    init {
        addObserver()
        addChildClickViewIds(
            R.id.busWSPlayIv, R.id.busWSRecordIv, R.id.busWSRecordPlayIv,
            R.id.itemPic,R.id.checkFavourite
        )
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item !is TokyoSentenceReadingItemEntity) return


        // A false flag hides the matching button.
        helper.setGone(R.id.busWSRecordIv, !item.showRecordBtn)
        helper.setGone(R.id.busWSPlayIv, !item.showAudioBtn)
        // The margin spacer shows only when the audio button is hidden.
        helper.setGone(R.id.busMarginView, item.showAudioBtn)

        helper.setGone(R.id.checkFavourite, collectionGone)

        //最上面的 itemPic
        helper.setGone(R.id.itemPic, item.itemPicPath.isEmpty())

        //itemTitle
        helper.setGone(R.id.busWSResultItemTitleText, titleTextGone)
        // The title is numbered by the item's id, not by its adapter position.
        helper.setText(R.id.busWSResultItemTitleText, "No." + item.id)
        if (item.itemPicPath.isNotEmpty()) {
            loadImageWithFile(context, File(item.itemPicPath), helper.getView<ImageView>(R.id.itemPic))
        }

        // content
        if (item.displayContent.isEmpty()) {
            // The text is cleared too, so a recycled view does not keep another row's sentence.
            helper.setGone(R.id.busWSContentTv, true)
            helper.setText(R.id.busWSContentTv, "")
        } else {
            helper.setGone(R.id.busWSContentTv, false)
            helper.setText(R.id.busWSContentTv, item.displayContent.parseHtml())
        }

        // phonetic
        if (item.phonetic.isEmpty()) {
            helper.setGone(R.id.busWSPhoneticTv, true)
            helper.setText(R.id.busWSPhoneticTv, "")
        } else {
            helper.setGone(R.id.busWSPhoneticTv, false)
            helper.setText(R.id.busWSPhoneticTv, item.phonetic.wrapperBrackets())
        }

        // setVisible picks VISIBLE or INVISIBLE, so this replaces the gone choice made above. With
        // showEnglish false the text keeps its space but is not drawn. With showEnglish true the
        // view shows even when the content is empty.
        helper.setVisible(R.id.busWSContentTv, item.showEnglish)
        // The phonetic gets one combined rule instead: gone when English is hidden or there is no
        // phonetic. For example, showEnglish true with an empty phonetic still hides it.
        helper.setGone(
            R.id.busWSPhoneticTv, !item.showEnglish || item.phonetic.isEmpty()
        )

        // translation
        if (item.translation.isEmpty()) {
            helper.setGone(R.id.busWSTranslationTv, true)
            helper.setText(R.id.busWSTranslationTv, "")
        } else {
            helper.setGone(R.id.busWSTranslationTv, false)
            helper.setText(R.id.busWSTranslationTv, item.translation.compatRichText())
        }
        // The same override as for the English text applies here, so the final state depends only
        // on showTranslation.
        helper.setVisible(R.id.busWSTranslationTv, item.showTranslation)
        // status
        helper.setGone(R.id.busWSRecordPlayIv, !item.isPracticed || item.recordAudioPath.isBlank())
        helper.setGone(R.id.busWSTotalScoreTv, !item.isPracticed)
        if (item.isPracticed) {
            helper.setText(R.id.busWSTotalScoreTv, item.totalScore.percentageConverter().toString())
            // The badge colour follows the grade GradeUtils returns for the unconverted
            // totalScore. Any other result keeps whatever background the recycled view already
            // had.
            when (GradeUtils.checkGradeLevel(item.totalScore)) {
                is GoodGrade -> {
                    helper.setBackgroundResource(
                        R.id.busWSTotalScoreTv, R.drawable.bus_bg_common_wsitem_evaluated_result_good
                    )
                }
                is StandardGrade -> {
                    helper.setBackgroundResource(
                        R.id.busWSTotalScoreTv, R.drawable.bus_bg_common_wsitem_evaluated_result_notbad
                    )
                }
                is BadGrade -> {
                    helper.setBackgroundResource(
                        R.id.busWSTotalScoreTv, R.drawable.bus_bg_common_wsitem_evaluated_result_bad
                    )
                }
                else -> {}
            }
        }
        // Only statuses 0, 1 and 3 change the drawable; any other value, e.g. 2, leaves the
        // current background.
        when (item.audioBtnStatus) {
            0 -> {
                helper.setBackgroundResource(
                    R.id.busWSPlayIv, R.drawable.bus_ic_result_page_audio_static_play_btn
                )
            }
            1 -> {
                helper.setBackgroundResource(
                    R.id.busWSPlayIv, R.drawable.bus_ic_result_page_audio_playing_btn
                )
            }
            3 -> {
                helper.setBackgroundResource(
                    R.id.busWSPlayIv, R.drawable.bus_ic_result_page_audio_pause_btn
                )
            }
        }
        // The recording button follows recordBtnStatus with the same three cases.
        when (item.recordBtnStatus) {
            0 -> {
                helper.setBackgroundResource(
                    R.id.busWSRecordPlayIv, R.drawable.bus_ic_result_page_record_static_play_btn
                )
            }
            1 -> {
                helper.setBackgroundResource(
                    R.id.busWSRecordPlayIv, R.drawable.bus_ic_result_page_record_playing_btn
                )
            }
            3 -> {
                helper.setBackgroundResource(
                    R.id.busWSRecordPlayIv, R.drawable.bus_ic_result_page_record_pause_btn
                )
            }
        }
    }

    /**
     * super runs first; after that, only taps on the two play buttons are acted on here.
     */
    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onChildClick(helper, view, data, position)
        if (data !is TokyoSentenceReadingItemEntity) return


        when (view.id) {
            R.id.busWSPlayIv -> {
                // A new helper per tap receives the view model, this provider's tag, the row
                // position, the content audio path and type code 16. The observer maps that same
                // code to audioBtnStatus.
                EikenAudioPlayHelper().audioClick(
                    viewModel, tag, data.contentAudioPath, position,
                    16, getAdapter()
                )
            }
            R.id.busWSRecordPlayIv -> {
                // Type code 17 marks the recording; the observer sends every code other than 16 to
                // recordBtnStatus.
                EikenAudioPlayHelper().audioClick(
                    viewModel, tag, data.recordAudioPath, position,
                    17, getAdapter()
                )
            }
        }
    }

    private fun addObserver() {
        viewModel.audioPlayerStatus.observe(lifecycle) {
            // A null last position becomes empty and so fails the prefix test.
            val position = viewModel.lastAudioPlayPosition.value ?: ""
            if (!position.startsWith(tag)) return@observe
            // toPositionNum turns the position string into an adapter index. getOrNull returns
            // null when that index is out of range, and the type check skips nodes of another
            // kind.
            val index = position.toPositionNum()
            val targetData = getAdapter()?.data?.getOrNull(index)
            if (targetData is TokyoSentenceReadingItemEntity) {
                val audioType =
                    viewModel.audioType.value ?: 16
                if (audioType == 16) {
                    targetData.audioBtnStatus = it
                } else {
                    targetData.recordBtnStatus = it
                }
                refreshBtnView(index, targetData)
            }
        }
    }

    /**
     * The item was already changed in place. Writing it back at the same index and notifying makes
     * convert run again for just that row, which redraws its buttons.
     */
    private fun refreshBtnView(position: Int, data: TokyoSentenceReadingItemEntity) {
        getAdapter()?.run {
            this.data[position] = data
            notifyItemChanged(position)
        }
    }

    /**
     * Only rows bound after this call pick up the new flag.
     */
    fun setSupportCheckFavourite(support:Boolean){
        collectionGone = !support
    }
    /**
     * A false value hides the row title, and like the favourite flag it applies only to rows bound
     * afterwards.
     */
    fun setSupportItemTitleText(support:Boolean){
        titleTextGone = !support
    }
}
