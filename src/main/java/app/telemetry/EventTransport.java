package app.telemetry;

/**
 * The transport a SignalGate holds for billing log events; the events go out through its
 * EventSender side.
 */
public interface EventTransport {
}
