/*
 * Subclasses the Cling Android UPnP service only to add log lines at create, destroy and
 * start-command, passing every lifecycle call on to the superclass. onStartCommand returns the
 * superclass's value unchanged, so the restart behaviour is the library's.
 */
package best.ldyt.lib_cling

import android.content.Intent

import com.bumptech.glide.c_2

import logging.Logger

import org.fourthline.cling.android.AndroidUpnpServiceImpl

class DLNAFindService : AndroidUpnpServiceImpl() {
	private val logger: Logger = c_2.logger()
	override fun onCreate() {
		// The log line comes before super.onCreate, so it is written even if the library setup
		// throws.
		Logger.d(logger, "DLNAFindService onCreate")
		super.onCreate()
	}
	override fun onDestroy() {
		Logger.f(logger, "DLNACastService onDestroy")
		super.onDestroy()
	}
	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		Logger.d(logger, "DLNACastService onStartCommand: $flags, $startId, $intent")
		return super.onStartCommand(intent, flags, startId)
	}
}
