package media

import app.discovery4.MediaUtils

/** The file suffixes the cast screens accept, as MediaUtils lists them. */
object FormatSET {
    val IMAGE_FORMAT: Array<String> = MediaUtils.IMAGE_EXTENSIONS
}
