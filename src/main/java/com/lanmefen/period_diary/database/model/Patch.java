/*
 * Mutable holder for one patch reminder row; the no-argument constructor leaves every field at 0
 * or null, and setters store their arguments as given, without checks.
 */
package com.lanmefen.period_diary.database.model;

/**
 * Patch reminder settings. The first patch date and the alert time are kept as display Strings.
 */
public class Patch {

    int id;
    String name;
    /**
     * breakdays is a plain int; zero or negative values are not rejected.
     */
    int breakdays;
    /**
     * first_Patch is text, so computing later patch dates needs it parsed first.
     */
    String first_Patch;
    String notification;
    String alertTime;
    String sound;
    int vibrate;
    /**
     * The flag is named enable, with getEnable and setEnable, while Contraceptive_Pill and Inject
     * use enabled; code mapping every kind must call the right accessor.
     */
    int enable;
    /**
     * No userid field exists here, unlike Contraceptive_Pill and Inject.
     */
    int delete;

    public Patch() {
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

    public int getBreakdays() {
        return breakdays;
    }

    public void setBreakdays(int breakdays) {
        this.breakdays = breakdays;
    }

    public String getFirst_Patch() {
        return first_Patch;
    }

    public void setFirst_Patch(String first_Patch) {
        this.first_Patch = first_Patch;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getAlertTime() {
        return alertTime;
    }

    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public int getVibrate() {
        return vibrate;
    }

    public void setVibrate(int vibrate) {
        this.vibrate = vibrate;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getDelete() {
        return delete;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }
}
