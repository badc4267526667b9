/*
 * Reports an evaluation error for a session id by launching the repository call on the
 * application's main scope, so upload returns without waiting for it.
 */
package com.iflytek.library_common.evaluate.core.options

import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.api.CommonRepository
import kotlinx.coroutines.launch

/**
 * desc   : 评测sdk出错时上报辅助类
 */
object ErrorUploadHelper {
  fun upload(sid: String, errorMsg: String) {
    BaseApplication.mainScope.launch {
      CommonRepository.getInstance().submitEvaluateError(sid, errorMsg)
    }
  }
}
