package com.lanmefen.period_diary.database.model;

/**
 * One row of the merged reminder list. time is already formatted for display, and objectName tells
 * which kind of reminder the id belongs to ("Cpill", "Patch", "Vring" or "Inject").
 */
public class AllReminder {

    int id;
    String name;
    String time;
    int enabled;
    String objectName;

    public AllReminder() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }
}
