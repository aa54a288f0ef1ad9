// Stand-in for RxFFmpeg (not served): runs the command through the ffmpeg program: the one the served
// org.bytedeco:ffmpeg jar ships (found with org.bytedeco.javacpp.Loader) when on the class path, else
// "ffmpeg" on PATH. Progress is read from ffmpeg's "Duration:" and "time=" output.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegInvoke {
    private static final String TAG = "RxFFmpegInvoke";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static volatile RxFFmpegInvoke instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean debug;
    private Process process;
    private boolean canceled;

    public static RxFFmpegInvoke getInstance() {
        if (instance == null) {
            synchronized (RxFFmpegInvoke.class) {
                if (instance == null) instance = new RxFFmpegInvoke();
            }
        }
        return instance;
    }

    public RxFFmpegInvoke setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** The command as ffmpeg's argv: its first word (conventionally "ffmpeg") is replaced by the program. */
    public Run runCommandRxJava(String[] command) {
        return new Run(command);
    }

    /** Stops the running command; its subscriber gets onCancel. */
    public synchronized void exit() {
        if (process != null) {
            canceled = true;
            process.destroy();
        }
    }

    static String ffmpegPath() {
        try {
            Class<?> loader = Class.forName("org.bytedeco.javacpp.Loader");
            Class<?> ffmpeg = Class.forName("org.bytedeco.ffmpeg.ffmpeg");
            return (String) loader.getMethod("load", Class.class).invoke(null, ffmpeg);
        } catch (Throwable e) {
            return "ffmpeg";
        }
    }

    private static long micros(Matcher m) {
        return (long) ((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1_000_000);
    }

    public final class Run {
        private final String[] command;

        Run(String[] command) {
            this.command = command;
        }

        public void subscribe(RxFFmpegSubscriber subscriber) {
            // The library's runCommandRxJava gives an RxJava Flowable, which a subscriber can
            // dispose. Here, subscribe just starts a daemon thread and returns nothing, so a run
            // can be stopped only through exit, which stops only the process started most
            // recently.
            Thread thread = new Thread(() -> execute(command, subscriber), "rxffmpeg");
            thread.setDaemon(true);
            thread.start();
        }
    }

    private void execute(String[] command, RxFFmpegSubscriber subscriber) {
        String[] argv = command.clone();
        argv[0] = ffmpegPath();
        if (debug) Log.d(TAG, "run: " + String.join(" ", argv));
        Process started;
        try {
            synchronized (this) {
                canceled = false;
                process = new ProcessBuilder(argv).redirectErrorStream(true).start();
                started = process;
            }
        } catch (Exception e) {
            main.post(() -> subscriber.onError(e.toString()));
            return;
        }
        long duration = 0;
        String last = "";
        try (BufferedReader out = new BufferedReader(new InputStreamReader(started.getInputStream(), StandardCharsets.UTF_8))) {
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = out.read()) != -1) {
                // ffmpeg ends its progress lines with \r, other lines with \n
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) continue;
                String text = line.toString();
                line.setLength(0);
                last = text;
                if (debug) Log.d(TAG, text);
                Matcher d = DURATION.matcher(text);
                if (duration == 0 && d.find()) duration = micros(d);
                Matcher t = TIME.matcher(text);
                if (t.find()) {
                    long time = micros(t);
                    int progress = duration > 0 ? (int) Math.min(100, time * 100 / duration) : 0;
                    main.post(() -> subscriber.onProgress(progress, time));
                }
            }
        } catch (Exception e) {
            last = e.toString();
        }
        int code;
        try {
            code = started.waitFor();
        } catch (InterruptedException e) {
            code = -1;
        }
        boolean wasCanceled;
        synchronized (this) {
            wasCanceled = canceled;
            if (process == started) process = null;
        }
        String message = last;
        int exit = code;
        if (wasCanceled) main.post(subscriber::onCancel);
        else if (exit == 0) main.post(subscriber::onFinish);
        else main.post(() -> subscriber.onError("ffmpeg exited with " + exit + ": " + message));
    }
}
