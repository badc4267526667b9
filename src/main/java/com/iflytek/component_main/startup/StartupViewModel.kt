/*
 * Runs the startup screen's server calls and exposes each result as LiveData. Each of the four
 * request methods launches a coroutine in viewModelScope, calls StartupRepository off the main
 * thread and stores the KResult in its own private MutableLiveData, exposed read-only. The
 * requests are independent, so they may be called in any order, and each one overwrites only its
 * own LiveData.
 */
package com.iflytek.component_main.startup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.iflytek.component_main.api.AppProtocolApiEntity
import com.iflytek.component_main.api.LoginAppConfigApiEntity
import com.iflytek.component_main.api.LoginMergedSplashEntity
import com.iflytek.component_main.api.LoginStudentInfoApiEntity
import com.iflytek.component_main.api.LoginSuccessApiEntity
import com.iflytek.component_main.api.OPTServerEntity
import com.iflytek.component_main.utils.EncryptUtil
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartupViewModel : ViewModel() {
    /**
     * Lazy, so the repository instance is first obtained when a request method runs.
     */
    private val repository: StartupRepository by lazy {
        StartupRepository.getInstance()
    }

    private val _optData = MutableLiveData<KResult<OPTServerEntity>>()
    val optData: LiveData<KResult<OPTServerEntity>>
        get() = _optData
    fun fetchOptServerData() {
        // The request runs on IO; the result is assigned back on Main, where setting value
        // directly is allowed.
        viewModelScope.launch(Dispatchers.Main) {
            val optServerData = withContext(Dispatchers.IO) {
                repository.fetchOptServerData()
            }
            _optData.value = optServerData
        }
    }


    private val _configData = MutableLiveData<KResult<LoginAppConfigApiEntity>>()
    val configData: LiveData<KResult<LoginAppConfigApiEntity>>
        get() = _configData
    fun fetchAppInfo() {
        // This coroutine stays on IO, so it must use postValue, which delivers to observers on the
        // main thread.
        viewModelScope.launch(Dispatchers.IO) {
            _configData.postValue(repository.fetchAppConfigData())
        }
    }


    private val _loginData = MutableLiveData<KResult<LoginSuccessApiEntity>>()
    val loginData: LiveData<KResult<LoginSuccessApiEntity>>
        get() = _loginData
    fun login(account: String, pwd: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val loginDat = withContext(Dispatchers.IO) {
                // The password is RSA-encrypted before it reaches the repository, and a null
                // stored client name is sent as an empty string.
                val password = EncryptUtil.encryptByRSA(pwd)
                val clientName = SharedPreferenceStorage.clientName ?: ""
                repository.login(account, password, clientName)
            }
            _loginData.value = loginDat
        }
    }


    private val _policyData = MutableLiveData<KResult<AppProtocolApiEntity>>()
    val policyData: LiveData<KResult<AppProtocolApiEntity>>
        get() = _policyData
    fun fetchPolicyUrl() {
        viewModelScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                repository.fetchAppProtocols()
            }
            _policyData.value = result
        }
    }

    /**
     * Builds a merged entity from the config data, the student's auth.cefr and true only when both
     * results are Success; if either is not, it returns a default LoginMergedSplashEntity. As a
     * member extension, it can be used only where this ViewModel is in scope.
     */
    operator fun KResult<LoginAppConfigApiEntity>.plus(other: KResult<LoginStudentInfoApiEntity>): LoginMergedSplashEntity {
        return if (this is KResult.Success && other is KResult.Success) {
            LoginMergedSplashEntity(this.data, other.data.auth.cefr, true)
        } else {
            LoginMergedSplashEntity()
        }
    }
}
