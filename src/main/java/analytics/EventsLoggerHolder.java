package analytics;

import com.facebook.appevents.AppEventsLogger;

/**
 * Holder class for an AppEventsLogger instance.
 */
public abstract class EventsLoggerHolder {
    // Logger used to send events.
    public static AppEventsLogger logger;
}
