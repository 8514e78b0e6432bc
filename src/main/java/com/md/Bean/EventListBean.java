package com.md.Bean;

/**
 * EventBus message to the device list, posted when the device has been renamed.
 */
public class EventListBean {

    private String name;

    public EventListBean(String name) {
        this.name = name;
    }
}
