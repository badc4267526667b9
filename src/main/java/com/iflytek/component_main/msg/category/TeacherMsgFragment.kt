/*
 * Opens the teacher message detail screen for a tapped list item, passing that item's id, and
 * reports its category as MsgType.Teacher. newInstance stores the tab id in the fragment arguments
 * under msg_id.
 */
package com.iflytek.component_main.msg.category

import android.os.Bundle
import com.iflytek.component_main.msg.MsgType
import com.iflytek.component_main.msg.detail.TeacherMsgDetailActivity

class TeacherMsgFragment:CommonMsgFragment(){


    override fun jump(position: Int) {
        requireActivity().let {
            // The list is indexed directly, so an out-of-range position throws instead of being
            // ignored.
            TeacherMsgDetailActivity.start(it,mDataList[position].id)
        }

    }

    override fun getMsgType(): MsgType.Teacher {
        return MsgType.Teacher
    }



    companion object {

        fun newInstance(tabId:String)=TeacherMsgFragment().apply {
            arguments = Bundle().apply {
                putString(MSG_ID,tabId)
            }
        }


        private const val MSG_ID = "msg_id"
    }
}
