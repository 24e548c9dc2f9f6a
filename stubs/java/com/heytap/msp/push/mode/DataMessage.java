// Stand-in for the OPPO (HeyTap) push SDK (com.heytap.msp.push), not served by any registry: a plain stand-in
// of the service with the members this app calls.
package com.heytap.msp.push.mode;

/** A pass-through (data) push message. */
public class DataMessage {
    private final String content;

    public DataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
