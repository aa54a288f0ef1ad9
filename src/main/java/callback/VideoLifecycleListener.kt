package callback

/** An item of SubscribeMicroCreditAdapter's endless list; the adapter reads no member of it yet. */
interface VideoLifecycleListener
