package pool

import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool

/** OkHttp's connection pool keeping up to [maxIdle] idle connections for 5 [unit]s. */
@Suppress("FunctionName")
fun IdleConnectionPool(maxIdle: Int, unit: TimeUnit): ConnectionPool = ConnectionPool(maxIdle, 5, unit)
