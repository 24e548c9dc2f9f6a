// Stand-in for the vivo push SDK (com.vivo.push), not served by any registry: a plain stand-in of the service
// with the members this app calls.
package com.vivo.push.model;

/** A notification from the push service: its content and the skip content (where a tap leads). */
public class UPSNotificationMessage {
    private final String content;
    private final String skipContent;

    public UPSNotificationMessage(String content, String skipContent) {
        this.content = content;
        this.skipContent = skipContent;
    }

    public String getContent() {
        return content;
    }

    public String getSkipContent() {
        return skipContent;
    }
}
