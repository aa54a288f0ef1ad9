package ecp

/**
 * Remote keys; [key] is the ECP key name sent as POST /keypress/<key>.
 */
enum class DpadKey(val key: String) {
    HOME("Home"),
    REV("Rev"),
    FWD("Fwd"),
    PLAY("Play"),
    SELECT("Select"),
    LEFT("Left"),
    RIGHT("Right"),
    DOWN("Down"),
    UP("Up"),
    BACK("Back"),
    INSTANT_REPLAY("InstantReplay"),
    INFO("Info"),
    BACKSPACE("Backspace"),
    VOLUME_DOWN("VolumeDown"),
    VOLUME_MUTE("VolumeMute"),
    VOLUME_UP("VolumeUp"),
    // The remote's single power button: "Power" toggles the TV on and off.
    POWER_ON("Power")
}
