// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads.internal.executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AppExecutors : ExecutorServiceKey {
    override val ioExecutor: ExecutorService by lazy { Executors.newCachedThreadPool() }
}
