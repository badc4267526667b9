/*
 * Serves the message screen's data as LiveData. The UI writes ids or a reload signal into
 * MutableLiveData inputs. Each input drives a switchMap that runs the matching repository call
 * inside a liveData coroutine and emits its KResult. A new input replaces the earlier source, so
 * observers only get results for the latest input.
 */
package com.iflytek.component_main.msg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.iflytek.library_common.net.KResult

class MsgViewModel(private val repository: MsgRepository) : ViewModel() {
    val showRightTitle = MutableLiveData<Boolean>()
    val isInEditMode = MutableLiveData<Boolean>()
    val inputMsgId = MutableLiveData<String>()
    val deleteMsgIds = MutableLiveData<String>()
    val cancelEditMode = MutableLiveData<Unit>()
    val teacherMsgId = MutableLiveData<String>()

    // 触发器，用于手动触发数据加载
    private val loadTrigger = MutableLiveData<Unit>(Unit)

    /**
     * loadTrigger starts with Unit, so the tab info loads once as soon as this is observed, and
     * again after each loadTrigger() call.
     */
    val tabInfo: LiveData<KResult<PushMsgTypeApiEntity>> =
        loadTrigger.switchMap {
            liveData {
                emit(repository.fetchTabInfo())
            }
        }

    val msgList: LiveData<KResult<PushMsgApiEntity>> = inputMsgId.switchMap { id ->
        liveData {
            emit(repository.fetchMsgList(id))
        }
    }

    val deleteMsgResult: LiveData<KResult<String>> = deleteMsgIds.switchMap { id ->
        liveData {
            emit(repository.deleteMsg(id))
        }
    }

    val teacherMsgDetail: LiveData<KResult<TeacherDetailMsgApiEntity>> = teacherMsgId.switchMap { id ->
        liveData {
            emit(repository.fetchTeacherMsgDetail(id))
        }
    }

    // 触发重新加载数据的方法
    fun loadTrigger() {
        // Assigning value uses setValue, so this must run on the main thread.
        loadTrigger.value = Unit
    }
}
