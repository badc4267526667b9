/*
 * When a favourite request fails, the error is ignored and the current item's unchanged collected
 * flag is passed back to checkFavourite.
 */
package com.iflytek.library_business.card.speaking.word_sentence

import com.iflytek.library_common.net.KResult

/**
 * 请求收藏失败响应
 */
internal class FavouriteErrorHandler(val fragment: AbsCommonWordSentenceSpeakingCardFragment) :
    (KResult.Error) -> Unit {
    override fun invoke(it: KResult.Error) {
        fragment.checkFavourite(fragment.mCurrentData.isCollected)
    }

}
