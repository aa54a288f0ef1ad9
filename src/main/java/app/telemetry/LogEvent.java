package app.telemetry;

/**
 * One event to log: its payload, its priority and an optional product context (null when none).
 */
public final class LogEvent {
    public final Object payload;
    public final EventPriority priority;
    public final Object context;

    public LogEvent(Object payload, EventPriority priority, Object context) {
        this.payload = payload;
        this.priority = priority;
        this.context = context;
    }
}
