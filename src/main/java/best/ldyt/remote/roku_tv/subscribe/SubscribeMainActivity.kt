/*
 * Shows the subscribe screen. onCreate reads the opening source, inflates the layout, makes the
 * close button finish the activity and adds the plan fragment. successPurchase and showToastMain
 * are how purchase results and messages reach the screen. Both launch on the main dispatcher in
 * the activity's lifecycle scope, so callers on any thread can use them, and the work is cancelled
 * once the activity is destroyed.
 */
package best.ldyt.remote.roku_tv.subscribe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import best.ldyt.controller.databinding.ActivityRokuSubscribeMainBinding
import best.ldyt.remote.roku_tv.base.RemoteActivity
import billing.purchaseResultCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.setNavigationClickListener

/**
 * The subscribe screen: hosts SubscribeDefFragment (the SKU cards); openSource says where it was
 * opened from (extra data_key_source).
 */
class SubscribeMainActivity : RemoteActivity() {

    private lateinit var binding: ActivityRokuSubscribeMainBinding

    var openSource = ""

    override fun screenName(): String = "SUBSCRIBE_PURCHASE"

    override fun screenClass(): String = "SubscribeMainActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves openSource as an empty string, never null.
        openSource = intent.getStringExtra(DATA_KEY_SOURCE) ?: ""
        binding = ActivityRokuSubscribeMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivClose.setNavigationClickListener { finish() }
        // Only on a first creation: after a rotation the fragment manager brings back the fragment
        // it already had, and replacing it again would throw away that fragment and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.subscribeNavHostFragment.id, SubscribeDefFragment())
                .commit()
        }
    }

    /** A purchase or restore result: pro marks the user pro and closes, else a failure toast. */
    fun successPurchase(isPro: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) { purchaseResultCoroutine(isPro, this@SubscribeMainActivity) }
    }

    fun showToastMain(message: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            Toast.makeText(this@SubscribeMainActivity, message, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val DATA_KEY_SOURCE = "data_key_source"

        /**
         * Builds the intent with the source under DATA_KEY_SOURCE; the caller still has to start
         * it.
         */
        fun getInstance(context: Context, source: String): Intent =
            Intent(context, SubscribeMainActivity::class.java).putExtra(DATA_KEY_SOURCE, source)
    }
}
