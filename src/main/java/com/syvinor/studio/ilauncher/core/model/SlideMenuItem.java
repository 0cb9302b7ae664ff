package com.syvinor.studio.ilauncher.core.model;

/**
 * One section of the slide menu. Ids: 1 apps, 2 contacts, 3 weather.
 */
public class SlideMenuItem {
    private int id;
    private String name;

    public SlideMenuItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
