/*
 * A suspend lambda that, for each SessionRequest, reads the application context and the session
 * repository and passes them to c_2.c with default options, standard mode and the main dispatcher,
 * returning its Result.
 */
package ads.session

import kotlinx.coroutines.Dispatchers

private val sessionCoroutine: suspend (SessionRequest) -> Result<Any?> = { request ->
    val context = JsonUtils.applicationContext()
    val repository =
        (DependencyContainer.instance.registry.sdkComponent() as SdkComponent).sessionRepository
    com.bumptech.glide.c_2.c(
        request,
        context,
        repository,
        settings.SessionOptions.DEFAULT,
        settings.SessionMode.STANDARD,
        Dispatchers.Main
    )
}
