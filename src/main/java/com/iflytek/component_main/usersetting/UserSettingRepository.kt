/*
 * Exposes the user-settings network calls of MainApiService as suspend functions that each return
 * a KResult. Every method fetches the Retrofit service for MainApiService from RetrofitManager,
 * makes one request, hands the response to carryOutResponse and runs that inside callSafety, both
 * inherited from BaseRepository. The class keeps no request state of its own, and one shared
 * instance is reached through getInstance. Callers must call these methods from a coroutine.
 */
package com.iflytek.component_main.usersetting

import com.iflytek.component_main.api.AppProtocolApiEntity
import com.iflytek.component_main.api.MainApiService
import com.iflytek.component_main.api.UserCardInfoEntityItem
import com.iflytek.component_main.api.UserTeamInfoEntity
import com.iflytek.component_main.usersetting.usercard.UserCardCurrentEntity
import com.iflytek.component_main.usersetting.usercard.UserCardPhotoApiEntity
import com.iflytek.component_main.usersetting.usercard.UserCardTitleApiEntity
import com.iflytek.library_business.entity.UserCardStudentInfoEntity
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

/**
 * The private constructor means instances come only from getInstance in the companion object.
 */
class UserSettingRepository private constructor() : BaseRepository() {


    /**
     * Each method passes this class to RetrofitManager.service to get the MainApiService client
     * for its request.
     */
    private val apiClazz = MainApiService::class.java


    suspend fun nickNameEdit(nickName: String): KResult<String> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).nicknameEdit(nickName))
    }

    suspend fun fetchTeamInfo(): KResult<UserTeamInfoEntity> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchTeamInfo())
    }

    suspend fun fetchCardInfo(): KResult<List<UserCardInfoEntityItem>> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchCardInfo())
    }

    suspend fun resetPwd(old: String, new: String): KResult<String> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).resetPwd(old, new))
    }

    suspend fun requestResetCode(mail: String): KResult<String> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).requestResetPwdCode(mail))
    }

    suspend fun resetPwdByCode(mail: String, pwd: String, code: String): KResult<String> =
        callSafety {
            // The service takes its arguments as code, pwd, mail, which is the reverse of this
            // method's own parameter order, so keep this mapping if either signature changes.
            carryOutResponse(RetrofitManager.service(apiClazz).resetPwdByCode(code, pwd, mail))
        }

    suspend fun bindCard(cardId: String, pwd: String): KResult<String> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).bindCard(cardId, pwd))
    }

    suspend fun fetchAppProtocols(): KResult<AppProtocolApiEntity> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchAppProtocols())
    }

    suspend fun fetchUserCardCurrent(): KResult<UserCardCurrentEntity> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchUserCardCurrent())
    }

    suspend fun fetchUserCardTitleList(
        currentPage: Int,
        showAll: Boolean
    ): KResult<UserCardTitleApiEntity> = callSafety {
        // The service expects showAll as an integer flag, so true is sent as 1 and false as 0,
        // with the flag placed before the page number.
        carryOutResponse(
            RetrofitManager.service(apiClazz).fetchUserCardTitleList(
                if (showAll) {
                    1
                } else {
                    0
                }, currentPage
            )
        )
    }

    /**
     * limit defaults to 20 items per page when the caller leaves it out.
     */
    suspend fun fetchUserCardPhotoList(
        currentPage: Int,
        photoType: Int,
        showAll: Boolean,
        limit: Int = 20,
    ): KResult<UserCardPhotoApiEntity> = callSafety {
        // The service takes the arguments in the order show-all flag (1 or 0), photoType,
        // currentPage, limit, which differs from this method's parameter order.
        carryOutResponse(
            RetrofitManager.service(apiClazz).fetchUserCardPhotoList(
                if (showAll) {
                    1
                } else {
                    0
                },photoType, currentPage,limit
            )
        )
    }

    suspend fun uploadUserCardSelected(changeType: Int, achieveId: String): KResult<String> =
        callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).uploadUserCardSelected(
                    changeType, achieveId
                )
            )
        }

    /**
     * rangeType defaults to 1 and is passed to the service unchanged.
     */
    suspend fun fetchRankingStudentInfo(
        studentId: Int,
        rangeType: Int = 1,
    ): KResult<UserCardStudentInfoEntity> =
        callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).fetchRankingStudentInfo(studentId, rangeType)
            )
        }

    companion object {
        private const val TAG = "UserSettingRepository"

        @Volatile
        private var instance: UserSettingRepository? = null
        /**
         * Double-checked locking: the first null check avoids taking the lock once the instance
         * exists, and the second check inside synchronized stops two threads from each building
         * one.
         */
        fun getInstance(): UserSettingRepository =
            instance ?: synchronized(this) {
                instance ?: UserSettingRepository().also { instance = it }
            }
    }

}
