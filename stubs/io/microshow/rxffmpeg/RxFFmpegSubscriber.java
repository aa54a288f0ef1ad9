// Stand-in for RxFFmpeg (not served): receives what a run reports, on the main thread.
package io.microshow.rxffmpeg;

public abstract class RxFFmpegSubscriber {
    public abstract void onFinish();

    /** progress in percent of the input's duration (0 when unknown); progressTime in microseconds. */
    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);
}
