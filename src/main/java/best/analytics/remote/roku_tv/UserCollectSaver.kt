/*
 * Stores a Roku app as a collected entry through the collect repository, printing any exception
 * instead of passing it to the caller.
 */
package best.analytics.remote.roku_tv

import app.roku.RokuAppInfo
import best.ldyt.remote.roku_tv.room.bean.UserCollect
import com.google.gson.Gson

class UserCollectSaver(
    private val viewModel: ApplicationViewModel,
    private val collectInfo: RokuAppInfo
) {
    suspend fun save() {
        try {
            // Gson serializes the toString text, so the stored info is a quoted JSON string, not
            // an object with separate fields.
            viewModel.collectRepository.insertCollect(
                UserCollect(
                    collectName = collectInfo.name,
                    collectId = collectInfo.appId,
                    collectInfo = Gson().toJson(collectInfo.toString())
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
