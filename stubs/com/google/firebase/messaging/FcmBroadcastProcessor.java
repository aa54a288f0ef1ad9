// Stand-in for Firebase Cloud Messaging (not served): the result codes of handing a message to the service.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FcmBroadcastProcessor {
    /** The message was handed over through a bound service. */
    public static Integer c(Task<?> task) {
        return -1;
    }

    /** Starting the service was refused, so it was handed over by binding instead. */
    public static Integer d(Task<?> task) {
        return 403;
    }
}
