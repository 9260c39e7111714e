package com.belmelio.leque.common.event;

/**
 * An event posted through EventBus, told apart by its code.
 */
public class EventMessage {

    private int code;

    public int getCode() {
        return code;
    }

    public EventMessage setCode(int code) {
        this.code = code;
        return this;
    }
}
