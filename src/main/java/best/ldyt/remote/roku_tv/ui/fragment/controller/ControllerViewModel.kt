package best.ldyt.remote.roku_tv.ui.fragment.controller

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import best.ldyt.controller.R
import command.DpadKey
import logging.Logger
import session.CurrentDevice

/**
 * Maps controller button view ids to device keys and analytics event names, and holds the current
 * control mode.
 */
class ControllerViewModel : ViewModel() {
    private val logger = com.bumptech.glide.c_2.q()

    /**
     * Starts in remote mode, so isTouchpad() is false until setTouchpadMode() runs.
     */
    private val _controlMode = MutableLiveData<String>().apply { value = CONTROL_MODE_REMOTE }
    var controlMode: LiveData<String> = _controlMode

    private val keyIdMap = mapOf(
        R.id.flDpadLeft to DpadKey.LEFT,
        R.id.flDpadRight to DpadKey.RIGHT,
        R.id.flDpadTop to DpadKey.UP,
        R.id.flDpadBottom to DpadKey.DOWN,
        R.id.flDpadCenter to DpadKey.SELECT,
        R.id.flPower to DpadKey.POWER_ON,
        R.id.flInfo to DpadKey.INFO,
        R.id.flReplay to DpadKey.INSTANT_REPLAY,
        R.id.flVolumeUp to DpadKey.VOLUME_UP,
        R.id.flVolumeDown to DpadKey.VOLUME_DOWN,
        R.id.flFastRewind to DpadKey.REV,
        R.id.flFastReturn to DpadKey.BACK,
        R.id.flMute to DpadKey.VOLUME_MUTE,
        R.id.flPlayPause to DpadKey.PLAY,
        R.id.flFastForward to DpadKey.FWD,
        R.id.flHome to DpadKey.HOME
    )

    /**
     * Covers flInput and flSearch, which keyIdMap lacks, so those ids get an event name but no
     * key. All five d-pad ids share one event name.
     */
    private val eventIdMap = mapOf(
        R.id.flDpadLeft to "click_remote_button",
        R.id.flDpadRight to "click_remote_button",
        R.id.flDpadTop to "click_remote_button",
        R.id.flDpadBottom to "click_remote_button",
        R.id.flDpadCenter to "click_remote_button",
        R.id.flPower to "click_remote_power",
        R.id.flInfo to "click_remote_star",
        R.id.flReplay to "click_remote_refresh",
        R.id.flVolumeUp to "click_remote_volume_up",
        R.id.flVolumeDown to "click_remote_volume_down",
        R.id.flMute to "click_mute",
        R.id.flFastRewind to "click_remote_fast_rewind",
        R.id.flFastReturn to "click_remote_return",
        R.id.flPlayPause to "click_remote_play_pause",
        R.id.flFastForward to "click_remote_fast_forward",
        R.id.flHome to "click_remote_home",
        R.id.flInput to "click_remote_keyboard",
        R.id.flSearch to "click_remote_search"
    )

    fun isTouchpad(): Boolean {
        return controlMode.value == CONTROL_MODE_TOUCHPAD
    }

    /**
     * A null or unlisted id gives null.
     */
    fun getEventIDById(viewId: Int?): String? {
        return eventIdMap[viewId]
    }

    fun getKeyById(viewId: Int?): DpadKey? {
        return keyIdMap[viewId]
    }

    /**
     * Returns early so observers are not notified again when the mode is unchanged.
     */
    fun setRemoteMode() {
        if (CONTROL_MODE_REMOTE == _controlMode.value) {
            return
        }
        _controlMode.value = CONTROL_MODE_REMOTE
    }

    fun setTouchpadMode() {
        if (CONTROL_MODE_TOUCHPAD == _controlMode.value) {
            return
        }
        _controlMode.value = CONTROL_MODE_TOUCHPAD
    }

    /**
     * Sends nothing for null or empty text or when no device is current. One request per
     * character, so "ab c" makes four requests; each response is ignored.
     */
    fun inputStr(str: String?) {
        Logger.log(logger, "inputStr {$str}")
        if (str.isNullOrEmpty()) return
        val device = CurrentDevice.device ?: return
        // Each character is sent as its own literal keypress; a space is sent as '+'
        for (ch in str) {
            val url = if (ch != ' ') {
                device.baseUrl + "/keypress/Lit_" + ch
            } else {
                device.baseUrl + "/keypress/Lit_+"
            }
            device.sendRequest(url, "ROKU_INPUT") { }
        }
    }

    companion object {
        const val CONTROL_MODE_REMOTE = "Remote"
        const val CONTROL_MODE_TOUCHPAD = "Touchpad"
    }
}
