/*
 * Connects a user-settings UI to UserSettingRepository, turning each repository call into LiveData
 * for the UI to observe. Single requests (card binding, password resets, protocol and card
 * lookups, saving a selected honor) return a new liveData builder on each call, and the request
 * runs once that LiveData has an observer. Nickname edits go through a MutableLiveData trigger
 * that switchMap turns into the request result. Title, photo-wall and student-detail loads run in
 * viewModelScope and post mapped entities into private MutableLiveData exposed read-only, so
 * repeated fetches overwrite one shared value. Passwords are RSA-encrypted with EncryptUtil before
 * they reach the repository.
 */
package com.iflytek.component_main.usersetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.iflytek.component_main.api.UserCardInfoEntityItem
import com.iflytek.component_main.api.UserTeamInfoEntity
import com.iflytek.component_main.usersetting.usercard.TitleSelectType
import com.iflytek.component_main.usersetting.usercard.UserCardPhotoEntity
import com.iflytek.component_main.usersetting.usercard.UserCardPhotoItemEntity
import com.iflytek.component_main.usersetting.usercard.UserCardTitleEntity
import com.iflytek.component_main.usersetting.usercard.UserCardTitleItemEntity
import com.iflytek.component_main.utils.EncryptUtil
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.entity.UserCardStudentFullInfo
import com.iflytek.library_business.entity.UserCardStudentInfoEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserSettingViewModel(private val repository: UserSettingRepository) :
    EventViewModel() {

    /**
     * Trigger for editNickNameResult: each value set here makes switchMap build a new liveData
     * that calls nickNameEdit with that name, and observers follow the source built for the latest
     * name.
     */
    private val nickName = MutableLiveData<String>()
    val editNickNameResult = nickName.switchMap { name ->
        liveData {
            emit(repository.nickNameEdit(name))
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun editNickName(name: String) {
        nickName.value = name
    }

    /**
     * Each call returns a new LiveData; the request runs when that LiveData gets an active
     * observer, not when this method returns.
     */
    fun bindCard(cardId: String, pwd: String) = liveData {
        emit(repository.bindCard(cardId, pwd))
    }

    /**
     * Both the old and the new password are RSA-encrypted before the call, so the repository
     * receives only the encrypted forms.
     */
    fun resetPwd(old: String, new: String): LiveData<KResult<String>> = liveData {
        val newOldPwd = EncryptUtil.encryptByRSA(old)
        val newNewPwd = EncryptUtil.encryptByRSA(new)
        emit(repository.resetPwd(newOldPwd, newNewPwd))
    }

    fun requestResetCode(mail: String) = liveData {
        emit(repository.requestResetCode(mail))
    }

    fun resetPwdByCode(
        mail: String,
        pwd: String,
        code: String
    ) = liveData {
        // Only the password is encrypted; the mail and the code are passed on unchanged.
        val newNewPwd = EncryptUtil.encryptByRSA(pwd)
        emit(repository.resetPwdByCode(mail, newNewPwd, code))
    }

    fun fetchAppProtocols() = liveData(Dispatchers.IO) {
        emit(repository.fetchAppProtocols())
    }

    fun fetchUserCardCurrent() = liveData(Dispatchers.IO) {
        emit(repository.fetchUserCardCurrent())
    }

    //region [用户会员卡及卡包数据]
    /**
     * 获取用户会员卡及加入的学习团队数据
     */
    @Suppress("DeferredResultUnused")
    val userTotalCardInfo = launch {
        liveData {
            // Both requests start together on IO and are then joined by the plus operator below,
            // so the wait is about that of the slower request rather than the sum of both.
            val mergeData = withContext(Dispatchers.IO) {
                val cardScope = async { repository.fetchCardInfo() }
                val teamScope = async { repository.fetchTeamInfo() }
                cardScope.await() + teamScope.await()
            }
            emit(mergeData)
        }
    }

    /**
     * 合并会员卡数据与学习团队数据
     */
    operator fun KResult<out List<UserCardInfoEntityItem>>.plus(other: KResult<UserTeamInfoEntity>): UserCardMergedData {
        // A failure in either result gives a default UserCardMergedData, and so does an empty card
        // list; only the first card is read. Example: two cards and three teams give the first
        // card's code and expiry plus all three team names.
        return if (this is KResult.Success && other is KResult.Success) {
            val cardList = this.data
            val teamList = other.data
            if (cardList.isNotEmpty()) {
                val cardCode = cardList[0].card_code
                val expired = cardList[0].expired_at
                val teamNames = teamList.info.map { it.team_name }
                UserCardMergedData(true, cardCode, expired, teamNames)
            } else {
                UserCardMergedData()
            }
        } else {
            UserCardMergedData()
        }
    }
    //endregion

    //region [当前会员卡的荣誉称号]
    private val _userCardTitleList = MutableLiveData<UserCardTitleEntity>()
    /**
     * Read-only view of the title list; fetchUserCardTitle writes it from a background thread
     * through postValue.
     */
    val userCardTitleList: LiveData<UserCardTitleEntity>
        get() = _userCardTitleList

    /**
     * The defaults ask for the first page in full-list mode; showAll also decides the new flag,
     * the selection state and the last constructor argument of each item.
     */
    fun fetchUserCardTitle(currentPage: Int = 0, showAll: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.fetchUserCardTitleList(currentPage, showAll)
            result.success {
                val newList = it.items.map {
                    // Lock state is 0 when the title is not unlocked, otherwise 2 for card_type 2
                    // and 1 for any other type; for example, is_unlock 1 with card_type 5 maps to
                    // 1.
                    val isLock = if (it.is_unlock == 0) {
                        //未点亮
                        0
                    } else {
                        if (it.card_type == 2) {
                            2
                        } else {
                            1
                        }
                    }
                    // In full-list mode every item starts as UnSelect and is_selected is ignored;
                    // otherwise is_new is ignored and is_selected sets the state.
                    val isNew = showAll && it.is_new == 1
                    val selectType =
                        if (showAll) TitleSelectType.UnSelect else TitleSelectType.run { it.is_selected.toSelectType() }
                    UserCardTitleItemEntity(
                        it.id, it.title, isLock, isNew, it.unlock_explain,
                        selectType, !showAll
                    )
                }
                _userCardTitleList.postValue(
                    UserCardTitleEntity(
                        newList,
                        it.is_popup == 1,
                        it.total,
                        it.help_tips
                    )
                )
            }
            // A failure posts an entity with a null list and the error message, so observers can
            // tell a failure by the null list.
            result.fail {
                _userCardTitleList.postValue(
                    UserCardTitleEntity(
                        null, errorMsg = it.errorMsg
                    )
                )
            }
        }
    }
    //endregion

    //region [会员卡照片墙]
    private val _userCardPhotoList = MutableLiveData<UserCardPhotoEntity>()
    /**
     * Read-only view of the photo wall; only fetchUserCardPhoto posts to it.
     */
    val userCardPhotoList: LiveData<UserCardPhotoEntity>
        get() = _userCardPhotoList

    fun fetchUserCardPhoto(
        currentPage: Int = 0,
        photoType: Int = 3,
        showAll: Boolean = true,
        limit: Int = 20
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.fetchUserCardPhotoList(currentPage, photoType, showAll, limit)
            result.success {
                val newItems = it.items.map {
                    // Locked photos get type 0 whatever card_type says, and unlocked ones keep
                    // card_type.
                    val cardType = if (it.is_unlock == 0) 0 else it.card_type
                    UserCardPhotoItemEntity(
                        it.id, it.title, it.photo_url, cardType, it.unlock_explain
                    )
                }
                _userCardPhotoList.postValue(
                    UserCardPhotoEntity(
                        newItems,
                        it.total,
                        it.help_tips,
                    )
                )
            }
            result.fail {
                _userCardPhotoList.postValue(
                    UserCardPhotoEntity(
                        null, errorMsg = it.errorMsg
                    )
                )
            }
        }
    }
//endregion

    /**
     * 保存勾选的荣誉类型
     * @param changeType Int 改变的标志
     * @param achieveId String 成就id
     */
    fun uploadUserCardSelected(changeType: Int, achieveId: String) = liveData(Dispatchers.IO) {
        // Runs on IO, and each call returns its own LiveData, so every save has its own result.
        emit(repository.uploadUserCardSelected(changeType, achieveId))
    }

//region [获取创建会员卡的学生详细数据]
    private val _userCardFullInfo = MutableLiveData<UserCardStudentFullInfo>()
    val userCardFullInfo: LiveData<UserCardStudentFullInfo>
        get() = _userCardFullInfo

    fun fetchUserCardFullStudentInfo(studentId: Int) {
        viewModelScope.launch {
            //月度数据与累计数据并发请求
            val monthQuery =
                async { repository.fetchRankingStudentInfo(studentId, 2) }
            val totalQuery =
                async { repository.fetchRankingStudentInfo(studentId, 1) }
            // Both queries are already in flight, so awaiting the monthly one first does not hold
            // back the cumulative one.
            val monthRes = monthQuery.await()
            val totalRes = totalQuery.await()
            val info = UserCardStudentFullInfo()

            //全部成功之后才发送数据，只要出错就是空数据
            if (monthRes !is KResult.Error && totalRes !is KResult.Error) {
                // These casts run only after neither result has turned out to be an Error.
                val monthData = (monthRes as KResult.Success<UserCardStudentInfoEntity>).data
                val totalData = (totalRes as KResult.Success<UserCardStudentInfoEntity>).data
                info.studentId = studentId
                info.grade = monthData.grade
                // Missing strings become "" and missing counts become "0"; for example, a null
                // exercise_count is shown as "0". Grade, photo, titles and help link come from the
                // monthly result only.
                info.photo = monthData.photo ?: ""
                info.title1 = monthData.title1 ?: ""
                info.title2 = monthData.title2 ?: ""
                info.helpTip = monthData.help_url ?: ""
                info.monthExerciseCount = (monthData.exercise_count ?: 0).toString()
                info.monthIntegralNum = (monthData.integral_num ?: 0).toString()
                info.monthKeepStudyDays = (monthData.keep_study_days ?: 0).toString()
                info.monthRecordDuration = monthData.record_duration ?: ""
                info.totalExerciseCount = (totalData.exercise_count ?: 0).toString()
                info.totalIntegralNum = (totalData.integral_num ?: 0).toString()
                info.totalKeepStudyDays = (totalData.keep_study_days ?: 0).toString()
                info.totalRecordDuration = totalData.record_duration ?: ""
                _userCardFullInfo.postValue(info)
            } else {
                // Observers get null when either query fails, never a partly filled info.
                _userCardFullInfo.postValue(null)
            }
        }
    }
//endregion
}
