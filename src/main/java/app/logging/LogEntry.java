/*
 * One queued log message: the time of the println call in milliseconds, plus its level, tag and
 * text.
 */
package app.logging;

public final class LogEntry {
    public long timestamp;
    public int level;
    public String tag;
    public String message;
}
