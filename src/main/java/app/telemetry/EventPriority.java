package app.telemetry;

/**
 * How urgently a LogEvent is to be sent.
 */
public enum EventPriority {
    DEFAULT
}
