package haptics

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** The key-press vibration: one 100 ms pulse at the default strength (as before API 26). */
object VibrationPattern {
    @RequiresApi(Build.VERSION_CODES.O)
    fun defaultEffect(): VibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)
}
