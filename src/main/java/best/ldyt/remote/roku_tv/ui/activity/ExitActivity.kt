/*
 * Shows the exit screen and, while it is up, pads its root layout by the system-bar insets and
 * ignores back presses. It then runs exitApp on the IO dispatcher in the activity's lifecycle
 * scope. The screen name and class it reports are fixed strings.
 */
package best.ldyt.remote.roku_tv.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import best.analytics.remote.roku_tv.R
import best.ldyt.remote.roku_tv.base.RemoteActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.splash.exitApp

class ExitActivity : RemoteActivity() {
    override fun screenName() = "EXIT_PAGE"
    override fun screenClass() = "ExitActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_exit)
        // Edge-to-edge drawing puts the layout under the bars, so each inset dispatch resets the
        // padding to the current bar sizes.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.layout)) { view, insets->
            applyWindowInsets(view, insets)
        }
        // Back presses are swallowed while the exit screen is shown
        val onBackPressedAginButtonListener = object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }
        onBackPressedDispatcher.addCallback(onBackPressedAginButtonListener)
        // The coroutine belongs to lifecycleScope, so it is cancelled if the activity is destroyed
        // before exitApp returns.
        lifecycleScope.launch(Dispatchers.IO) { exitApp(this@ExitActivity) }
    }

    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat{
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }
}
