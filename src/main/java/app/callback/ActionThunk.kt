/*
 * Packages a deferred action as a no-argument function object: the constructor captures two
 * untyped values and an integer, and invoke casts the values to the kinds that integer expects
 * before running that branch. Most branches hand the pair to a static helper on an activity,
 * fragment, view model or adapter holder, while the config-update, ad-callback and address-entry
 * branches do their work inline. A class cast that does not match the integer throws
 * ClassCastException when invoke runs, not at construction.
 */
package app.callback

import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import best.analytics.remote.roku_tv.R
import best.ldyt.remote.roku_tv.base.RemoteActivity
import best.ldyt.remote.roku_tv.base.RemoteFragment
import best.ldyt.remote.roku_tv.bean.SubscriptionConfig
import best.ldyt.remote.roku_tv.subscribe.SubscribeViewModel
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity
import best.ldyt.remote.roku_tv.ui.adapter.AppListAdapter
import com.google.firebase.remoteconfig.ConfigUpdate
import ui.dialog.ButtonStateHolder
import java.util.regex.Pattern

/** Runs one of several deferred actions; [type] selects which one. */
class ActionThunk(val first: Any?, val second: Any?, val type: Int) : () -> Any? {
    /**
     * Returns Unit for the inline branches and whatever the static helper returns for the rest.
     */
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                val func = first as (Any?) -> Unit
                val configUpdate = second as ConfigUpdate
                // Type 0 forwards only the set of changed keys, not the ConfigUpdate itself.
                val keys = configUpdate.updatedKeys
                func.invoke(keys)
                Unit
            }
            1 -> {
                val activity = first as RemoteActivity
                val content = second as ViewGroup
                RemoteActivity.destroyAdAndHide(activity, content)
            }
            2 -> {
                val callback = first as (Any?) -> Unit
                val act = second as RemoteActivity
                // The callback runs before the full-screen flag is cleared, so it runs while
                // isAdShowedFullScreenContent still holds its earlier value.
                callback.invoke(true)
                act.isAdShowedFullScreenContent = false
                Unit
            }
            3 -> {
                val fragment = first as RemoteFragment
                val content = second as ViewGroup
                RemoteFragment.clearAdView(fragment, content)
            }
            4 -> {
                val viewModel = first as SubscribeViewModel
                val config = second as SubscriptionConfig
                SubscribeViewModel.connectedWithConfig(viewModel, config)
            }
            5 -> {
                val viewModel = first as SubscribeViewModel
                val list = second as List<*>
                SubscribeViewModel.connectedWithSubList(viewModel, list)
            }
            6 -> {
                val activity = second as DeviceDiscoveryActivity
                DeviceDiscoveryActivity.onDiscoveryResult(first, activity)
            }
            7 -> {
                val listener = first as (Any?, Any?) -> Unit
                val holder = second as AppListAdapter.AppViewHolder
                AppListAdapter.AppViewHolder.invokeItemClick(listener, holder)
            }
            else -> {
                val holder = first as ButtonStateHolder
                val input = second as EditText?
                holder.updateButtons(false)
                var content = ""
                // A null field or null text leaves content empty, which is then rejected.
                val textStr = input?.text?.toString()
                if (textStr != null) {
                    content = textStr.trim().toString()
                }
                // Only a dotted IPv4 address is accepted.
                if (content.length == 0 || !Pattern.compile("^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." +
                                "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." +
                                "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." +
                                "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$").matcher(content).matches())
                {
                    Toast.makeText(holder.context, R.string.wrong_url, Toast.LENGTH_SHORT).show()
                    holder.updateButtons(true)
                } else {
                    holder.callback.invoke(content)
                }
                Unit
            }
        }
    }
}
