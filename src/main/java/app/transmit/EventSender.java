package app.transmit;

import app.telemetry.LogEvent;

/**
 * Sends log events; SignalGate hands each billing event to it.
 */
public interface EventSender {
    void send(LogEvent event);
}
