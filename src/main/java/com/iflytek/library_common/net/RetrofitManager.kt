/*
 * Builds Retrofit service proxies on top of OkHttp clients. A lazily built root Retrofit carries
 * the environment base URL, Gson conversion and the RxJava2 call adapter. The other service
 * methods copy that root with newBuilder and swap in a different client or converter. clientConfig
 * builds each client from timeouts, a pooled connection setup and the default interceptor chain,
 * then applies okHttpClientSetter last. The setter should be assigned before the first service
 * call, because the lazy clients read it only once.
 */
package com.iflytek.library_common.net

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.google.gson.Gson
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.env.AppEnvUtils
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {
    /**
     * Runs after all other builder settings, so it can override timeouts or add interceptors.
     */
    var okHttpClientSetter: OkHttpClient.Builder.() -> Unit = { }

    /**
     * Values are in seconds.
     */
    private const val CONNECT_TIMEOUT = 60L
    private const val READ_TIMEOUT = 100L
    private const val WRITE_TIMEOUT = 60L

    /**
     * 单例对象
     */
    private val mRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(AppEnvUtils.baseUrl)
            .client(defOkHttpClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * Token-carrying client shared by mRetrofit and by every call to service(Class).
     */
    internal val defOkHttpClient: OkHttpClient by lazy {
        clientConfig()
    }

    private val noTokenClient: OkHttpClient by lazy {
        clientConfig(needToken = false)
    }

    fun clientConfig(
        retry: Boolean = true,
        needToken: Boolean = true,
        writeTime: Long = WRITE_TIMEOUT,
        readTime: Long = READ_TIMEOUT,
        connectTime: Long = CONNECT_TIMEOUT,
        interceptors: List<Interceptor> = defaultInterceptor(needToken)
    ): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.retryOnConnectionFailure(retry)
        clientBuilder.writeTimeout(writeTime, TimeUnit.SECONDS)
        clientBuilder.readTimeout(readTime, TimeUnit.SECONDS)
        clientBuilder.connectTimeout(connectTime, TimeUnit.SECONDS)
        // Keeps up to 32 idle connections, each for at most 5 minutes.
        clientBuilder.connectionPool(ConnectionPool(32, 5, TimeUnit.MINUTES))
        // Interceptors run in list order, so the connectivity check comes before the Chucker
        // capture.
        interceptors.forEach {
            clientBuilder.addInterceptor(it)
        }
        //添加额外的接口配置
        okHttpClientSetter(clientBuilder)
        return clientBuilder.build()
    }

    /**
     * needToken reaches only RequestInterceptor. Each call creates a new Chucker interceptor whose
     * captured traffic is kept for one hour.
     */
    private fun defaultInterceptor(needToken: Boolean) = mutableListOf(
        NetworkConnectionInterceptor, OkHttpExceptionInterceptor,
        logInterceptor(), CommonParamsInterceptor,
        RequestInterceptor(needToken),
        ChuckerInterceptor.Builder(BaseApplication.appContext)
            .collector(ChuckerCollector(BaseApplication.appContext, true, RetentionManager.Period.ONE_HOUR))
            .build()
    )

    /**
     * 创建api对象
     * @param serviceClass 对象class
     * @param <S> 对象
     * @return api 对象
     */
    fun <S> service(serviceClass: Class<S>): S {
        return mRetrofit.create(serviceClass)
    }

    fun <S> service(serviceClass: Class<S>, client: OkHttpClient): S {
        // A new Retrofit is built on every call, keeping the root's base URL, converter and
        // adapter.
        return mRetrofit.newBuilder().client(client).build().create(serviceClass)
    }

    fun <S> noTokenService(serviceClass: Class<S>, client: OkHttpClient = noTokenClient): S {
        return mRetrofit.newBuilder().client(client).build().create(serviceClass)
    }

    fun <S> customService(serviceClass: Class<S>, customGson: Gson = Gson()): S {
        val retrofit = mRetrofit.newBuilder()
        // Removes the copied default Gson converter so that customGson becomes the only converter.
        retrofit.converterFactories().clear()
        return retrofit.addConverterFactory(GsonConverterFactory.create(customGson))
            .build()
            .create(serviceClass)
    }
}
