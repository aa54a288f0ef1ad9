package tracking

/** An application that tracks its current activity. */
interface ActivityHost {
    val activityTracker: ActivityTracker
}
