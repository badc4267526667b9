package com.iflytek.library_business.card.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.card.CommonSpeakingCardEntity

/**
 * description ： 口语题卡片通用 Adapter
 */
abstract class AbsCommonSpeakingCardAdapter(layoutId: Int) : BaseQuickAdapter<CommonSpeakingCardEntity, BaseViewHolder>(layoutId){}
