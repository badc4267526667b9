/*
 * ARouter provider contract that opens a practice page for a resource model.
 */
package com.iflytek.library_business.services

import com.alibaba.android.arouter.facade.template.IProvider
import com.iflytek.library_business.entity.CommonResourceModel

interface ISkillUpJumpService : IProvider{

    fun jumpPracticePage(model: CommonResourceModel)

}
