package com.syvinor.studio.ilauncher.core.model;

/**
 * One control-center item: its id (1 to 8, the icon ControlCenterSettingsAdapter shows), name,
 * status (1 shown, 0 held back) and position in its list.
 */
public class ControlCenterItem {
    private int id;
    private String name;
    private int status;
    private int position;

    public ControlCenterItem(int id, String name, int status, int position) {
        this.id = id;
        this.name = name;
        this.status = status;
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
