/*
 * Receives one log message with its priority and tag for output.
 */
package app.codec;

public interface LogSink {
  void println(int priority, String tag, String message);
}
