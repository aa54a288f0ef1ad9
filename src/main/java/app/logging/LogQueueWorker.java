/*
 * Holds the queue of pending entries and the background thread that drains it into
 * FileLogger.writeLine, one entry at a time.
 */
package app.logging;

import java.util.concurrent.LinkedBlockingQueue;

public final class LogQueueWorker implements Runnable {
    public final FileLogger logger;
    public final LinkedBlockingQueue queue;
    public volatile boolean running;

    public void ensureStarted() {
        synchronized (this) {
            // The check and the start happen under this monitor, so concurrent callers create at
            // most one thread.
            if (!this.running) {
                new Thread(this).start();
                this.running = true;
            }
        }
    }

    @Override
    public void run() {
        while (true) {
            try {
                // take blocks until an entry arrives, so the thread waits instead of polling.
                LogEntry logEntry = (LogEntry) this.queue.take();
                if (logEntry == null) {
                    return;
                }
                FileLogger.writeLine(this.logger, logEntry.timestamp, logEntry.level, logEntry.tag, logEntry.message);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt ends the thread and clears running, so the next println starts a
                // new one.
                synchronized (this) {
                    this.running = false;
                    return;
                }
            }
        }
    }

    public LogQueueWorker(FileLogger logger) {
        this.logger = logger;
        this.queue = new LinkedBlockingQueue();
    }
}
