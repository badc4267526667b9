package debug

import standin.StandIn

/**
 * The server stand-ins shared by every test in a test JVM: the app reads its CUSTOM server address once per process
 * (AppEnv.CUSTOM, RetrofitManager), so all test classes talk to the first server they start.
 */
object TestServer {
    val server: StandIn by lazy { StandIn().also { it.start(0) } }
}
