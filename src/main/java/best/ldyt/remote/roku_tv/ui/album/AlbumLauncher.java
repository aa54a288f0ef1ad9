/*
 * Opens the cast selection screen for a media type and passes the device and cast settings to it
 * as intent extras.
 */
package best.ldyt.remote.roku_tv.ui.album;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public final class AlbumLauncher {
    /**
     * mediaType 2 opens the video screen and 3 the audio screen. Every other value, including
     * out-of-range ones, falls back to the image screen. deviceId is sent under the key index and
     * deviceName under time, so readers must use those keys.
     */
    public static void start(FragmentActivity launcher, int mediaType, int deviceId, String deviceName, boolean autoCast) {
        Class<?> destination;
        switch (mediaType) {
            case 2:
                destination = RokuCastVideoSelectActivity.class;
                break;
            case 3:
                destination = RokuCastAudioSelectActivity.class;
                break;
            default:
                destination = RokuCastImageSelectActivity.class;
                break;
        }
        Intent intent = new Intent(launcher, destination);
        intent.putExtra("type", mediaType);
        intent.putExtra("index", deviceId);
        intent.putExtra("time", deviceName);
        intent.putExtra("first_cast", autoCast);
        launcher.startActivity(intent);
    }
}
