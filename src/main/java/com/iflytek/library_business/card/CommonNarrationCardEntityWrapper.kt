/*
 * Wraps one narration card entity with the guid, index, resource code and practiced flag
 * overridden from CommonBaseResourceWrapper, plus a split resource id and a flag for showing the
 * last score.
 */
package com.iflytek.library_business.card

data class CommonNarrationCardEntityWrapper(
    override val guid: String = "",
    override val currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    //同一批数据切割资源角标，eg: 假设同一套卷id为1000，同一批数据切割为3份，resourceId=1001/1002/1003
    var resourceId: Int,
    //当前练习详情页是否显示上次作答分数
    var showLastGrade: Boolean,
    var entity: CommonNarrationCardEntity
) : CommonBaseResourceWrapper
