/*
 * Responds to a collect action by toggling the current item's collected flag, redrawing that item
 * and broadcasting an event that asks the word list to refresh.
 */
package com.iflytek.library_business.card.speaking.word_sentence

import com.iflytek.library_business.R
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.toast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 点击收藏后的响应
 */
internal class CollectActionHandler(val fragment: AbsCommonWordSentenceSpeakingCardFragment) :
    (Any) -> Unit {
    override fun invoke(it: Any) {
        // The toast is picked from the flag before it flips: an already collected item reports
        // removal, and an uncollected one reports collection.
        if (fragment.mCurrentData.isCollected) {
            toast(R.string.bus_discard_success)
        } else {
            toast(R.string.bus_collect_success)
        }
        fragment.mCurrentData.isCollected = !fragment.mCurrentData.isCollected
        fragment.mAdapter.notifyItemChanged(fragment.mCurrentIndex)
        // 通知生词本刷新
        LiveEventBus.get("msg_key_fresh_word_collection_action", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

}
