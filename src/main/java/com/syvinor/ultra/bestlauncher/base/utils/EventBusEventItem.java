package com.syvinor.ultra.bestlauncher.base.utils;

/**
 * An event posted on the EventBus, named by its action (e.g. "action_tik_tok", the clock tick).
 */
public class EventBusEventItem {
    private final String action;

    public EventBusEventItem(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
