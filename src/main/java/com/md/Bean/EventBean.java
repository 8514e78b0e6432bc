package com.md.Bean;

/**
 * EventBus message to MainActivity: "EE" sends the schedule frames, "预设模式开启" applies the
 * preset it carries.
 */
public class EventBean {

    private String name;

    private ModeBean modeBean;

    public EventBean(String name) {
        this.name = name;
    }

    public EventBean(String name, ModeBean modeBean) {
        this.name = name;
        this.modeBean = modeBean;
    }

    public String getName() {
        return name;
    }

    public ModeBean getModeBean() {
        return modeBean;
    }
}
