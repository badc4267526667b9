/*
 * Fetches app config through the activity-scoped StartupViewModel, saves it, and then lets the
 * startup chain move on. execute registers an observer on configData tied to the activity
 * lifecycle, then triggers fetchAppInfo. Data that arrives with a success result is saved, and
 * proceed is called. A failure or a null payload shows a retry dialog that fetches again, and that
 * result reaches the same observer. Stored preferences are rewritten only when the config version
 * changes or is missing, but the in-memory AppConfigGetter copy is refreshed on every save.
 */
package com.iflytek.component_main.startup.splash2

import androidx.appcompat.app.AppCompatActivity
import androidx.activity.viewModels
import com.iflytek.component_main.R
import com.iflytek.component_main.api.LoginAppConfigApiEntity
import com.iflytek.component_main.startup.StartupViewModel
import com.iflytek.library_common.config.AppConfigGetter
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage

class UserConfigTask(val activity: AppCompatActivity) : StartupTask() {

    /**
     * Scoped to the activity, so any other code using activity.viewModels for this type shares
     * this instance and its configData.
     */
    private val mViewModel: StartupViewModel by activity.viewModels()



    override fun execute(performer: TaskPerformer) {
        // Registered before fetchAppInfo so the result is observed. Retries reuse this observer
        // instead of adding another.
        mViewModel.configData.observe(activity) {
            it.success { configData ->
                handleConfigData(configData, performer)
            }
            it.fail {
                SplashActivityV2.retryDialog(activity, ::retryFetch)
            }
        }

        mViewModel.fetchAppInfo()
    }



    private fun handleConfigData(
        configData: LoginAppConfigApiEntity?, performer: TaskPerformer,
    ) {
        if (configData != null) {
            configData.let {
                saveConfig(configData)
                performer.proceed()
            }
        } else {
            // A successful response without data takes this path rather than the fail branch,
            // using a different dialog helper with the same texts.
            DialogUtils.showMDDialog_(
                activity,
                R.string.main_initializationfail,
                R.string.common_retry,
                R.string.common_quit,
                false,
                { retryFetch() },
                { activity.finish() }
            )
        }
    }

    private fun saveConfig(configData: LoginAppConfigApiEntity) {
        val curVer = SharedPreferenceStorage.configFileVersion
        val latestVer = configData.version
        // Example: stored version 3 with incoming 3 skips the write; incoming 4 or a null version
        // rewrites everything, and a null version is stored as 0.
        if (latestVer == null || curVer != latestVer) {
            //存储配置
            SharedPreferenceStorage.apply {
                goodScore = configData.excellent_score ?: 0
                standardScore = configData.standard_score ?: 0
                // Stored as arrays, while the in-memory config below keeps the lists.
                poorlyWordsList = configData.poorly_words?.toTypedArray()
                caseFilteringWordsList = configData.white_list_words?.toTypedArray()
                cefrDowngradeScore = configData.cefr_downgrade_score ?: 0
                cefrUpgradeScore = configData.cefr_upgrade_score ?: 0
                configFileVersion = configData.version ?: 0
            }
        }
        // Runs even when the version matches, so the in-memory values always reflect the latest
        // response.
        AppConfigGetter.config.apply {
            goodScore = configData.excellent_score ?: 0
            standardScore = configData.standard_score ?: 0
            poorlyWordsList = configData.poorly_words
            caseFilteringWordsList = configData.white_list_words
            cefrDowngradeScore = configData.cefr_downgrade_score ?: 0
            cefrUpgradeScore = configData.cefr_upgrade_score ?: 0
        }
    }



    private fun retryFetch() {
        mViewModel.fetchAppInfo()
    }
}
