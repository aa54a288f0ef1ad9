package app.discovery.events;

/**
 * The listener a FailingTask is created for; FailingTask does not keep it, so no callbacks are
 * declared here.
 */
public interface ConnectionState {
}
