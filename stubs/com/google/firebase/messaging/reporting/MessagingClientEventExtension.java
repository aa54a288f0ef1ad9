// Stand-in for Firebase Cloud Messaging (not served): a delivery-metrics record, as bytes for the transport.
package com.google.firebase.messaging.reporting;

import java.nio.charset.StandardCharsets;

public final class MessagingClientEventExtension {
    private final String messagingClientEvent;

    public MessagingClientEventExtension(String messagingClientEvent) {
        this.messagingClientEvent = messagingClientEvent;
    }

    public byte[] toByteArray() {
        return messagingClientEvent.getBytes(StandardCharsets.UTF_8);
    }
}
