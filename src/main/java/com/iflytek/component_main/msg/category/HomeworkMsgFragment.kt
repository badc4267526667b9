/*
 * Opens the destination for a tapped message in the homework tab, choosing by the item's type
 * string. A homework item goes to a word-plan detail page when it carries a nonzero word plan id,
 * otherwise to a homework pre-detail page. A live-class item is passed to an injected live-page
 * jump service. ARouter fills that service in onCreate, so jump depends on onCreate having run
 * first.
 */
package com.iflytek.component_main.msg.category

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.component_main.msg.MsgType
import com.iflytek.component_main.msg.PushMsgItemEntity
import com.iflytek.library_common.services.ILivePageJumpService
import com.iflytek.library_common.utils.routeTo

class HomeworkMsgFragment:CommonMsgFragment(){

    @Autowired(name = "/live_s/live_jump")
    lateinit var mLiveService:ILivePageJumpService



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no service is registered under the route, mLiveService stays uninitialized, which the
        // live-class branch checks before use.
        ARouter.getInstance().inject(this)
    }

    override fun jump(position: Int) {

        mDataList.let {dataList->
            dataList.getOrNull(position)?.run {
                // An out-of-range position or an unrecognized type string does nothing.
                when(type){
                    TYPE_HOMEWORK->{
                        // For example, wordPlanId 5 opens the plan page with plan_type 1, while 0
                        // falls through to the homework pre-detail page.
                        if (this.wordPlanId!=0) {
                            routeTo("/skill_up_a/su_ws_plan_detail"){
                                putInt("msg_id",msgId)
                                putInt("plan_id", wordPlanId)
                                putInt("plan_type", 1)
                                putString("plan_title", wordPlanTitle)
                            }
                        }else routeTo("/homework_a/homework_predetail"){
                            putInt("homework_id", homeworkId)
                            putInt(MSG_ID,msgId)
                        }
                    }
                    TYPE_LIVE_CLASS->{
                        if (::mLiveService.isInitialized) {
                            mLiveService.jumpLivePage(msgId,classId)
                        }
                    }
                }
            }
        }

    }

    override fun getMsgType(): MsgType.Homework {
        return MsgType.Homework
    }

    companion object {
        fun newInstance(tabId:String)=HomeworkMsgFragment().apply {
            arguments = Bundle().apply {
                putString(MSG_ID,tabId)
            }
        }
        private const val TYPE_HOMEWORK="homework"

        private  const val TYPE_LIVE_CLASS="live_class"

        private const val MSG_ID = "msg_id"
    }
}
