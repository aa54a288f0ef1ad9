package tracking

/** Destination that tracked status events are tagged with; its callers read no member of it yet. */
interface EventSink
