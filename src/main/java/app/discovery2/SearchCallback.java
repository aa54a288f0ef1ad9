/*
 * Reacts to the connection that drives device search. On failure, it logs through Logger2 with the
 * discovery listener's repository context, but only if a listener is set. On success, it queues a
 * StreamEndException task built with code 3 on TaskRunner. Disconnection does nothing.
 */
package app.discovery2;

import android.util.Log;

import app.discovery3.StreamEndException;

import app.remote.PlayerDiscoveryListener;

import connection.ConnectionCallback;

import diagnostics.Logger2;

import transport.TaskRunner;

public final class SearchCallback implements ConnectionCallback {
    @Override
    public final void onConnectionFailed() {
        PlayerDiscoveryListener playerDiscoveryListener = DeviceRegistry.callbacks;
        if (playerDiscoveryListener != null) {
            try {
                Logger2.log(playerDiscoveryListener.repository.context,
                        new String[]{"DeviceSearchRepository discoveryFailure"});
            } catch (Exception e) {
                Log.e("WPControllerAdapter", "Exception in client discovery failure callback", e);
            }
        }
    }

    @Override
    public final void onConnected() {
        TaskRunner.submit(new StreamEndException(this, 3), "TagUnset");
    }

    @Override
    public final void onDisconnected() {
    }
}
