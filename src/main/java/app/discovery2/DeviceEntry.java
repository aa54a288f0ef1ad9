/*
 * Wraps one registrar device record as a player device whose identity is the record's id. Two
 * entries built from the same id are equal and hash alike, even when created separately. Each
 * entry owns a single-thread TaskExecutor and a list that PlayerDeviceBridge.notifyStatus walks
 * when status arrives for the entry's id.
 */
package app.discovery2;

import app.init.PlayerDevice;

import java.util.ArrayList;

import player.PlayerState;
import player.PlayerStatus;
import player.StatusDetail;

import registrar.DeviceInfo2;

import unnamed.KeyFactory;

public final class DeviceEntry implements PlayerDevice {
    public final TaskExecutor executor;
    public final ArrayList devices = new ArrayList();
    public final DeviceInfo2 info;

    public DeviceEntry(DeviceInfo2 deviceInfo2) {
        this.info = deviceInfo2;
        this.executor = new TaskExecutor(this);
    }

    public static void checkState(PlayerStatus genericCallback) {
        if (genericCallback.state != PlayerState.ACTIVE) {
            PlayerState inactive = PlayerState.INACTIVE;
        }
        StatusDetail detail = genericCallback.detail;
        boolean[] flags = genericCallback.flags;
        // The flags array must hold at least two elements, or reading index 1 throws
        // ArrayIndexOutOfBoundsException.
        boolean first = flags[0];
        boolean second = flags[1];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DeviceEntry) {
            return this.info.id.equals(((DeviceEntry) obj).info.id);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.info.id.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        DeviceInfo2 deviceInfo2 = this.info;
        return KeyFactory.appendAndBuild(sb.append(deviceInfo2.name).append(" ("), deviceInfo2.id, ")");
    }
}
