/*
 * Turns repository results into LiveData for the live screen. setParams stores the class id and
 * then posts the message id. Both liveClassList and liveDetail switchMap on that message id, so
 * each new id restarts both requests. Successful results become VideoListEntity lists wrapped in
 * LiveMainListStatus; any other result yields a null list with "error". fetchLiveAddress does not
 * use that input and emits the repository result as it is.
 */
package com.iflytek.component_live.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.iflytek.library_common.net.KResult

class LiveMainViewModel(private val repository: LiveMainRepository) : ViewModel() {
    private var mClassId :Int = 0
    private val inputMsgId = MutableLiveData<Int>()
    /**
     * mClassId must be assigned before inputMsgId changes, because that change can start
     * liveDetail, which reads mClassId. Setting value means this must run on the main thread.
     */
    fun setParams(msgId :Int,classId :Int){
        mClassId = classId
        inputMsgId.value = msgId
    }
    fun fetchLiveAddress(classId :Int) = liveData {
        emit(repository.fetchLivingAddress(classId))
    }
    val liveClassList = inputMsgId.switchMap { msgId ->
        liveData {
            val result = repository.fetchLivingClassList(msgId)
            if(result is KResult.Success){
                val newList = mutableListOf<VideoListEntity>()
                result.data.items.forEach {
                    // video_type 1 maps to status 1, and every other value maps to 2; for example,
                    // 3 gives 2.
                    val liveStatus = if (it.video_type == 1){ 1} else {2}
                    newList.add(VideoListEntity(it.create_time,it.class_title,"配信先："+it.team_name,"教師名："+it.teacher_name,liveStatus,it.live_status,it.class_id,it.live_type,it.live_type_name,it.live_status_text,it.student_count,it.is_deleted))
                }
                emit(
                    LiveMainListStatus(
                        newList
                    )
                )
            }else{
                emit(
                    LiveMainListStatus(
                        null,
                        "error"
                    )
                )
            }
        }
    }
    val liveDetail = inputMsgId.switchMap { msgId ->
        liveData {
            val result = repository.fetchLivingDetail(msgId,mClassId)
            if(result is KResult.Success){
                val newList = mutableListOf<VideoListEntity>()
                // The detail endpoint returns a single item, so it is wrapped in a one-element
                // list to give the same LiveMainListStatus shape as liveClassList.
                result.data.let {
                    val liveStatus = if (it.video_type == 1){ 1} else {2}
                    newList.add(VideoListEntity(it.create_time,it.class_title,"配信先："+it.team_name,"教師名："+it.teacher_name,liveStatus,it.live_status,it.class_id,it.live_type,it.live_type_name,it.live_status_text,it.student_count,it.is_deleted))
                }
                emit(
                    LiveMainListStatus(
                        newList
                    )
                )
            }else{
                emit(
                    LiveMainListStatus(
                        null,
                        "error"
                    )
                )
            }
        }
    }

}
