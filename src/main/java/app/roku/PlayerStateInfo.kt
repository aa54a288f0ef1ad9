package app.roku

//Keep track of the Roku player state
data class PlayerStateInfo(
    val id: String,

    val name: String,

    val state: String,
    val error: Boolean, //false if no error
    val format: VideoFormat?,//null if no media
    val position: Long,//milliseconds
    val duration: Long,//milliseconds
    val errorInfo: ErrorInfo?,
    val playErr: Boolean,
) {
    /**
     * True only when audio is non-empty and video is exactly "none".
     */
    val isAudioOnly
        get() = (format?.audio?.run { return@run (this.isNotEmpty() && format.video == "none") } == true)

    /**
     * Compares whole seconds, so 59400 ms against 59999 ms counts as finished.
     */
    val isFinished
        get() = position / 1000 == duration / 1000 && position > 0 && duration > 0

    //Do we have a video format and actual video content?
    val hasVideo
        get() = (format?.video?.run { return@run (this.isNotEmpty() && format.video != "none" ) } == true)

    /**
     * A blank state carrying only the error flag, with no format or error info.
     */
    constructor(error: Boolean) : this("", "", "", error, null, 0, 0, null, false)

    constructor() : this(false)

    fun hasVideo() = hasVideo

    fun isEnded() = isFinished

    /**
     * True while the device is opening or buffering new media, before it plays.
     */
    val mediaChanged
        get() = state == "open" || state == "buffer"
}
