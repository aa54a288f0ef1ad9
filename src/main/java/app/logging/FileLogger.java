/*
 * Writes log lines to files in one directory, off the caller's thread. println timestamps each
 * message and queues it on a LogQueueWorker, whose thread calls writeLine for each entry in turn.
 * writeLine picks the file name and switches files when the name changes or the file is gone. It
 * moves a file due for rotation to a .bak copy, then appends one line of the form
 * timestamp|level|tag|message. The open file's name, writer and File live in the ButtonCallback
 * held in state.
 */
package app.logging;

import com.google.android.material.internal.l0_2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import app.codec.LogSink;

import app.discovery4.ServiceHandler;

import app.http.CleanupPolicy;

import config.LoggerConfig;

import formatting.LogFormat;

import internal.InternalLog;

import naming.FileNamer;

import output.ButtonCallback;

import unnamed.KeyFactory;

public final class FileLogger implements LogSink {
    public final String directory;
    public final FileNamer namer;
    public final ServiceHandler rotationPolicy;
    public final CleanupPolicy cleanupPolicy;
    public final LogFormat scheduler;
    public volatile LogQueueWorker writer;
    public final ButtonCallback state;

    public FileLogger(LoggerConfig loggerConfig) {
        this.directory = (String) loggerConfig.directory;
        this.namer = (FileNamer) loggerConfig.namer;
        this.rotationPolicy = (ServiceHandler) loggerConfig.rotationPolicy;
        this.cleanupPolicy = (CleanupPolicy) loggerConfig.cleanupPolicy;
        this.scheduler = (LogFormat) loggerConfig.scheduler;
        ButtonCallback buttonCallback = new ButtonCallback();
        buttonCallback.owner = this;
        this.state = buttonCallback;
        this.writer = new LogQueueWorker(this);
        File file = new File(this.directory);
        if (file.exists()) {
            return;
        }
        file.mkdirs();
    }

    public static void writeLine(FileLogger logger, long timestamp, int level, String tag, String message) {
        ButtonCallback buttonCallback = logger.state;
        String str = (String) buttonCallback.fileName;
        BufferedWriter writer = (BufferedWriter) buttonCallback.writer;
        // closed is true when no writer is open or the open file was deleted from disk, which
        // forces a reopen below.
        boolean closed = !(writer != null && ((File) buttonCallback.file).exists());
        FileNamer namer = logger.namer;
        boolean reusable;
        String newName;
        // a fixed file name (mode 0) is kept while the current file is still open
        if (str != null && !closed && ((l0_2) namer).a == 0) {
            reusable = false;
        } else {
            reusable = true;
        }
        // When reusable is true a name is computed. With namer mode 0, the fixed name stored in
        // the namer is used. Otherwise the current time is formatted with a per-thread date
        // format, so the file changes whenever the formatted time changes.
        if (reusable) {
            long now = System.currentTimeMillis();
            l0_2 fileNamer = (l0_2) namer;
            switch (fileNamer.a) {
                case 0:
                    newName = (String) fileNamer.b_3;
                    break;
                default:
                    DateFormat format = (SimpleDateFormat) ((ThreadLocal) fileNamer.b_3).get();
                    format.setTimeZone(TimeZone.getDefault());
                    newName = format.format(new Date(now));
                    break;
            }
            // A null or blank name drops this message after printing a notice.
            if (newName == null || newName.trim().length() == 0) {
                InternalLog.printer.print("File name should not be empty, ignore log: " + message);
                return;
            }
        } else {
            newName = str;
        }

        if (reusable) {
            // On a new name or a closed file, the old writer is closed and files the cleanup
            // policy selects are deleted before the new name is opened. If opening fails, the
            // message is dropped.
            if (!newName.equals(str) || closed) {
                buttonCallback.close();
                File[] files = new File(logger.directory).listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (logger.cleanupPolicy.shouldClean(f)) {
                            f.delete();
                        }
                    }
                }
                if (!buttonCallback.open(newName)) {
                    return;
                }
            }
        }

        File logFile = (File) buttonCallback.file;
        // A file the rotation policy marks is closed and renamed to its name plus .bak, replacing
        // any older backup, and a new file with the same name is opened.
        boolean shouldRotate = logger.rotationPolicy.removeFile(logFile);
        if (shouldRotate) {
            buttonCallback.close();
            String name = logFile.getName();
            String parent = logFile.getParent();
            File backup = new File(parent, KeyFactory.concat(name, ".bak"));
            if (backup.exists()) {
                backup.delete();
            }
            logFile.renameTo(new File(parent, KeyFactory.concat(name, ".bak")));
            if (!buttonCallback.open(newName)) {
                return;
            }
        }

        logger.scheduler.getClass();
        // Levels 2 to 6 map to V, D, I, W and E; lower and higher levels count from those ends, so
        // level 0 gives V-2 and level 8 gives E+2.
        if (level == 2) {
            str = "V";
        } else if (level == 3) {
            str = "D";
        } else if (level == 4) {
            str = "I";
        } else if (level == 5) {
            str = "W";
        } else if (level == 6) {
            str = "E";
        } else if (level < 2) {
            str = "V-" + (2 - level);
        } else {
            str = "E+" + (level - 6);
        }

        // For example, timestamp 1000, level 4, tag Net and message up give 1000|I|Net|up; each
        // line is flushed straight away.
        String entry = Long.toString(timestamp) + '|' + str + '|' + tag + '|' + message;
        try {
            BufferedWriter bw = (BufferedWriter) buttonCallback.writer;
            bw.write(entry);
            ((BufferedWriter) buttonCallback.writer).newLine();
            ((BufferedWriter) buttonCallback.writer).flush();
        } catch (IOException e) {
        }
    }

    @Override
    public final void println(int level, String tag, String state) {
        long timestamp = System.currentTimeMillis();
        boolean running;
        // running is read under the worker's monitor, the same one ensureStarted locks and
        // rechecks under, so racing callers start at most one thread.
        synchronized (this.writer) {
            running = this.writer.running;
        }

        if (!running) {
            this.writer.ensureStarted();
        }

        LogQueueWorker w = this.writer;
        LogEntry entry = new LogEntry();
        entry.timestamp = timestamp;
        entry.level = level;
        entry.tag = tag;
        entry.message = state;

        try {
            // The queue is unbounded, so put does not wait for space; on interrupt the entry is
            // lost after the stack trace prints.
            w.queue.put(entry);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
