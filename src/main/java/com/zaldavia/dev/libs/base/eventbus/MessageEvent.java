/*
 * Carries an event key that never changes and a payload that can be replaced. The one-argument
 * constructor leaves object null, and setObject can change it later.
 */
package com.zaldavia.dev.libs.base.eventbus;

/**
 * EventBus 消息：message 区分事件，object 携带可选数据。
 */
public class MessageEvent {

    private final String message;
    private Object object;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, Object object) {
        this.message = message;
        this.object = object;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
