/*
 * Exposes the word-battle network endpoints as suspend functions, one per call on
 * WordBattleApiService, each returning a KResult. Every function follows the same path: get the
 * service from RetrofitManager using the stored Class token, call the matching endpoint with any
 * arguments passed straight through, and hand the response to carryOutResponse. callSafety then
 * turns that block's value into the KResult. Apart from its lazily created shared instance, the
 * class holds no mutable state, so the repository itself imposes no order on these calls.
 */
package jp.co.solritor.component_wordbattle.common

import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

import jp.co.solritor.component_wordbattle.api.WordBattleApiService
import jp.co.solritor.component_wordbattle.api.WordBattleAssistFriendApiEntity
import jp.co.solritor.component_wordbattle.api.WordBattleChallengeResourceApiEntity
import jp.co.solritor.component_wordbattle.api.WordBattleChallengeResultApiEntity
import jp.co.solritor.component_wordbattle.api.WordBattleMedalsApiEntity
import jp.co.solritor.component_wordbattle.api.WordBattleMonthCalendarApiEntity
import jp.co.solritor.component_wordbattle.api.WordBattleMyPowerApiEntity
import jp.co.solritor.component_wordbattle.api.WordBattleMyProfileApiEntity
import jp.co.solritor.component_wordbattle.api.WordBattlePowerLogApiEntity
import jp.co.solritor.component_wordbattle.api.WordBattleSchoolRankApiEntity
import jp.co.solritor.component_wordbattle.api.WordBattleScoreLogApiEntity
import jp.co.solritor.component_wordbattle.api.WordBattleSeasonScoreApiEntity
import jp.co.solritor.component_wordbattle.api.WordBattleStartChallengeApiEntity
import jp.co.solritor.component_wordbattle.api.WordBattleTodayPosterApiEntity
import jp.co.solritor.component_wordbattle.api.WordBattleUpgradeInfoApiEntity

/**
 * Extends BaseRepository, which supplies the callSafety and carryOutResponse helpers used by every
 * function below.
 */
class WordBattleCommonRepository : BaseRepository() {

    companion object {
        @Volatile
        private var instance: WordBattleCommonRepository? = null

        /**
         * Double-checked locking works in two steps. The first read skips the lock once the
         * instance exists. The second read inside synchronized(this) stops two threads that both
         * saw null from each building an instance. As a result, the first caller creates it and
         * every later caller receives that same object.
         */
        fun getInstance(): WordBattleCommonRepository {
            return instance ?: synchronized(this) {
                instance ?: WordBattleCommonRepository().also { instance = it }
            }
        }
    }

    /**
     * Only the Class token is kept. The service is looked up from RetrofitManager inside each call
     * rather than being held as a field.
     */
    private val apiClazz = WordBattleApiService::class.java

    suspend fun fetchWordBattleMyProfile(): KResult<WordBattleMyProfileApiEntity> {
        // The lambda's last expression, carryOutResponse(response), is the value callSafety
        // receives and wraps into the returned KResult. The functions below repeat this shape with
        // a different endpoint.
        return callSafety {
            val wordBattleApiService = RetrofitManager.service(apiClazz)
            val response = wordBattleApiService.fetchWordBattleMyProfile()
            carryOutResponse(response)
        }
    }

    suspend fun fetchWordBattleMyPowerCount(): KResult<WordBattleMyPowerApiEntity> {
        return callSafety {
            val wordBattleApiService = RetrofitManager.service(apiClazz)
            val response = wordBattleApiService.fetchWordBattleMyPowerCount()
            carryOutResponse(response)
        }
    }

    suspend fun fetchWordBattleMyScoreLogs(): KResult<WordBattleScoreLogApiEntity> {
        return callSafety {
            val wordBattleApiService = RetrofitManager.service(apiClazz)
            val response = wordBattleApiService.fetchWordBattleMyScoreLogs()
            carryOutResponse(response)
        }
    }

    /**
     * inviteCode is forwarded unchanged; no format or emptiness check happens here.
     */
    suspend fun uploadWordBattleAssistFriend(inviteCode: String): KResult<WordBattleAssistFriendApiEntity> {
        return callSafety {
            val wordBattleApiService = RetrofitManager.service(apiClazz)
            val response = wordBattleApiService.uploadWordBattleAssistFriend(inviteCode)
            carryOutResponse(response)
        }
    }

    suspend fun fetchWordBattleTodayPosterInfo(): KResult<WordBattleTodayPosterApiEntity> {
        return callSafety {
            val wordBattleApiService = RetrofitManager.service(apiClazz)
            val response = wordBattleApiService.fetchWordBattleTodayPosterInfo()
            carryOutResponse(response)
        }
    }

    suspend fun fetchWordBattleMyPowerInfo(): KResult<WordBattlePowerLogApiEntity> {
        return callSafety {
            val wordBattleApiService = RetrofitManager.service(apiClazz)
            val response = wordBattleApiService.fetchWordBattleMyPowerInfo()
            carryOutResponse(response)
        }
    }

    suspend fun fetchWordBattleChallengeResource(): KResult<WordBattleChallengeResourceApiEntity> {
        return callSafety {
            val wordBattleApiService = RetrofitManager.service(apiClazz)
            val response = wordBattleApiService.fetchWordBattleChallengeResource()
            carryOutResponse(response)
        }
    }

    suspend fun fetchWordBattleStartChallenge(): KResult<WordBattleStartChallengeApiEntity> {
        return callSafety {
            val wordBattleApiService = RetrofitManager.service(apiClazz)
            val response = wordBattleApiService.fetchWordBattleStartChallenge()
            carryOutResponse(response)
        }
    }

    /**
     * Declared as KResult<String>, so callers get a plain string payload rather than an entity
     * type.
     */
    suspend fun submitWordBattleReviveChallenge(): KResult<String> {
        return callSafety {
            val wordBattleApiService = RetrofitManager.service(apiClazz)
            val response = wordBattleApiService.submitWordBattleReviveChallenge()
            carryOutResponse(response)
        }
    }

    /**
     * battleCode, resourceId and isPassed are passed to the service in this order. isPassed is an
     * Int, not a Boolean, so the caller chooses the integer value sent.
     */
    suspend fun submitWordBattleChallengeResult(
        battleCode: String,
        resourceId: Int,
        isPassed: Int
    ): KResult<WordBattleChallengeResultApiEntity> {
        return callSafety {
            val wordBattleApiService = RetrofitManager.service(apiClazz)
            val response = wordBattleApiService.submitWordBattleChallengeResult(
                battleCode,
                resourceId,
                isPassed
            )
            carryOutResponse(response)
        }
    }

    suspend fun fetchWordBattleUpgradeInfo(): KResult<WordBattleUpgradeInfoApiEntity> {
        return callSafety {
            val wordBattleApiService = RetrofitManager.service(apiClazz)
            val response = wordBattleApiService.fetchWordBattleUpgradeInfo()
            carryOutResponse(response)
        }
    }

    /**
     * month is passed as a String without parsing, so its format is whatever the caller supplies.
     */
    suspend fun fetchWordBattleMonthCalendar(month: String): KResult<WordBattleMonthCalendarApiEntity> {
        return callSafety {
            val wordBattleApiService = RetrofitManager.service(apiClazz)
            val response = wordBattleApiService.fetchWordBattleMonthCalendar(month)
            carryOutResponse(response)
        }
    }

    /**
     * days is also a raw String, and any date or list formatting must be done by the caller. Like
     * the revive call, the result is KResult<String>.
     */
    suspend fun submitWordBattleReSigned(days: String): KResult<String> {
        return callSafety {
            val wordBattleApiService = RetrofitManager.service(apiClazz)
            val response = wordBattleApiService.submitWordBattleReSigned(days)
            carryOutResponse(response)
        }
    }

    suspend fun fetchWordBattleSchoolRank(): KResult<WordBattleSchoolRankApiEntity> {
        return callSafety {
            val wordBattleApiService = RetrofitManager.service(apiClazz)
            val response = wordBattleApiService.fetchWordBattleSchoolRank()
            carryOutResponse(response)
        }
    }

    /**
     * seasonId defaults to null. Calling fetchWordBattleMyMedals() with no argument forwards that
     * null to the service unchanged.
     */
    suspend fun fetchWordBattleMyMedals(seasonId: Int? = null): KResult<WordBattleMedalsApiEntity> {
        return callSafety {
            val wordBattleApiService = RetrofitManager.service(apiClazz)
            val response = wordBattleApiService.fetchWordBattleMyMedals(seasonId)
            carryOutResponse(response)
        }
    }

    /**
     * Takes no parameters. The season scores come back wrapped by callSafety in the same way as
     * every other call in this repository.
     */
    suspend fun fetchWordBattleMySeasonScores(): KResult<WordBattleSeasonScoreApiEntity> {
        return callSafety {
            val wordBattleApiService = RetrofitManager.service(apiClazz)
            val response = wordBattleApiService.fetchWordBattleMySeasonScores()
            carryOutResponse(response)
        }
    }

}
