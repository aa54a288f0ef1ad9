/*
 * Holds controller screen state: the control mode as LiveData, which starts in remote mode, and
 * two lookup tables from layout view ids to D-pad keys and to event names. Screens pass a clicked
 * view's id to getKeyById and getEventIDById. The mode setters write only when the mode changes.
 * inputStr turns a string into one keypress request per character against the current device.
 */
package best.ldyt.remote.roku_tv.ui.fragment.controller

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import best.ldyt.controller.R
import ecp.DpadKey
import logging.Logger
import session.CurrentDevice
import java.net.URLEncoder

class ControllerViewModel : ViewModel() {
    private val logger = com.bumptech.glide.c_2.logger()

    private val _controlMode = MutableLiveData<String>().apply { value = CONTROL_MODE_REMOTE }
    var controlMode: LiveData<String> = _controlMode

    /**
     * Views without an entry here, fl_keyboard and fl_search, yield null from getKeyById.
     */
    private val keyIdMap = mapOf(
        R.id.flLeft to DpadKey.LEFT,
        R.id.flRight to DpadKey.RIGHT,
        R.id.flUp to DpadKey.UP,
        R.id.flDown to DpadKey.DOWN,
        R.id.flCenter to DpadKey.SELECT,
        R.id.ivPower to DpadKey.POWER_ON,
        R.id.fl_func to DpadKey.INFO,
        R.id.fl_refresh to DpadKey.INSTANT_REPLAY,
        R.id.fl_vol_up to DpadKey.VOLUME_UP,
        R.id.fl_vol_down to DpadKey.VOLUME_DOWN,
        R.id.fl_rev to DpadKey.REV,
        R.id.fl_back to DpadKey.BACK,
        R.id.fl_vol_mute to DpadKey.VOLUME_MUTE,
        R.id.fl_play to DpadKey.PLAY,
        R.id.fl_fwd to DpadKey.FWD,
        R.id.fl_home to DpadKey.HOME
    )

    /**
     * This table covers two more ids than keyIdMap, the keyboard and search buttons, which get an
     * event name but no key. The five D-pad ids share one name.
     */
    private val eventIdMap = mapOf(
        R.id.flLeft to "click_remote_button",
        R.id.flRight to "click_remote_button",
        R.id.flUp to "click_remote_button",
        R.id.flDown to "click_remote_button",
        R.id.flCenter to "click_remote_button",
        R.id.ivPower to "click_remote_power",
        R.id.fl_func to "click_remote_star",
        R.id.fl_refresh to "click_remote_refresh",
        R.id.fl_vol_up to "click_remote_volume_up",
        R.id.fl_vol_down to "click_remote_volume_down",
        R.id.fl_vol_mute to "click_mute",
        R.id.fl_rev to "click_remote_fast_rewind",
        R.id.fl_back to "click_remote_return",
        R.id.fl_play to "click_remote_play_pause",
        R.id.fl_fwd to "click_remote_fast_forward",
        R.id.fl_home to "click_remote_home",
        R.id.fl_keyboard to "click_remote_keyboard",
        R.id.fl_search to "click_remote_search"
    )

    fun isTouchpad(): Boolean {
        // Reads the current LiveData value. Since it starts as Remote, this is false until
        // setTouchpadMode is called.
        return controlMode.value == CONTROL_MODE_TOUCHPAD
    }

    fun getEventIDById(viewId: Int?): String? {
        // A null or unknown id returns null, because no key in the map is null.
        return eventIdMap[viewId]
    }

    fun getKeyById(viewId: Int?): DpadKey? {
        return keyIdMap[viewId]
    }

    fun setRemoteMode() {
        // The early return skips a redundant write that would otherwise notify observers again
        // with the same mode.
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

    fun inputStr(str: String?) {
        Logger.log(logger, "inputStr {$str}")
        // Null or empty input sends nothing, and with no current device the text is dropped.
        if (str.isNullOrEmpty()) return
        val device = CurrentDevice.device ?: return
        // Each character is sent as its own literal keypress; a space is sent as '+'
        for (ch in str) {
            // For example, "a b" gives Lit_a, Lit_+ and Lit_b. Other characters are URL-encoded as
            // UTF-8, so '&' becomes Lit_%26.
            val url = if (ch != ' ') {
                device.baseUrl + "/keypress/Lit_" + URLEncoder.encode(ch.toString(), "UTF-8")
            } else {
                device.baseUrl + "/keypress/Lit_+"
            }
            // The empty callback ignores each request's result.
            device.sendRequest(url, "ROKU_INPUT") { }
        }
    }

    companion object {
        const val CONTROL_MODE_REMOTE = "Remote"
        const val CONTROL_MODE_TOUCHPAD = "Touchpad"
    }
}
