package androidx.activity

import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * activity 1.8's enableEdgeToEdge for the activity version on the build's class path: the window
 * draws under transparent system bars.
 */
fun ComponentActivity.enableEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}
