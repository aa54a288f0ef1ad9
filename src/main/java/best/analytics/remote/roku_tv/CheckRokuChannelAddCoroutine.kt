/*
 * Keeps a stored roku_channel_add record in step with whether the device's app list holds the app
 * with id 775542. If a record exists and the app is gone, every such record is deleted. If no
 * record exists and the app is present, a success event is logged and one record is inserted.
 */
package best.analytics.remote.roku_tv

import android.os.Bundle
import app.callback.AnalyticsHolder
import app.roku.RokuAppInfo
import best.ldyt.remote.roku_tv.room.bean.UserCollect
import com.google.gson.Gson

internal suspend fun checkRokuChannelAdd(
    myList: List<RokuAppInfo>,
    viewModel: ApplicationViewModel,
) {
    val channel = myList.find { it.appId == "775542" }
    val addChannel = viewModel.collectRepository.dao.getAddChannel() as List<*>
    // A non-empty result means the add was already recorded, so the event is never logged twice; a
    // present record with the app still installed leaves everything unchanged.
    if (addChannel.isNotEmpty()) {
        println("checkRokuChannelAdd  No")
        if (channel == null) {
            println("checkRokuChannelAdd  deleteAllAddChannel")
            viewModel.collectRepository.dao.deleteAddChannel()
        }
    } else {
        println("checkRokuChannelAdd  Yes")
        // Without the channel nothing was added, so no event is logged and no record is written.
        if (channel == null) {
            return
        }
        val localBundle = Bundle()
        val eventName = "roku_android_add_channel_success"
        androidx.viewpager.widget.a_2.logEvent("[$eventName] ", localBundle)
        AnalyticsHolder.analytics.logEvent(eventName, localBundle)
        try {
            println("checkRokuChannelAdd  insert")
            // Id 0 is passed for the new row. The last field is Gson output of a String, so it
            // stores a quoted JSON string rather than an object; insert failures are only printed.
            val userCollect = UserCollect(
                0,
                "roku_channel_add",
                channel.name,
                channel.appId,
                Gson().toJson(channel.toString()),
            )
            viewModel.collectRepository.insertCollect(userCollect)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
