/*
 * Serves two callback interfaces around one list. On download completion it passes the list and
 * the downloaded file onward, and as a listener event it hands the list to a CueListener through
 * onCues.
 */
package app.ml.download;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;

import player.CueListener;

import java.io.File;
import java.util.List;

import util.ListenerEvent;

public final class ModelDownloadCallback implements FileDownloadTask.Callback, ListenerEvent {
    public final List cues;

    public ModelDownloadCallback(List list) {
        super();
        cues = list;
    }

    @Override
    public final void onComplete(File file) {
        List list = cues;
        ((ModelManager.TaskHandler.Companion) null).a(list, file);
        return;
    }

    /**
     * p0 must be a CueListener, otherwise the cast throws ClassCastException.
     */
    @Override
    public final void invoke(Object p0) {
        ((CueListener) p0).onCues(cues);
    }
}
