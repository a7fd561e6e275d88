/*
 * Mutable holder for one injection reminder row; the no-argument constructor leaves every field at
 * 0 or null, and setters store their arguments as given, without checks.
 */
package com.lanmefen.period_diary.database.model;

/**
 * Injection reminder settings. The alert time and the previous injection date are kept as display
 * Strings.
 */
public class Inject {

    int id;
    String name;
    /**
     * effectiveWeeks is a count of weeks as an int; zero or negative values are not rejected.
     */
    int effectiveWeeks;
    /**
     * previousinject is text, so any date arithmetic needs it parsed first.
     */
    String previousinject;
    String notification;
    /**
     * alertTime is a String here but a long named time in Contraceptive_Pill, so code handling
     * both kinds of reminder must treat the two separately.
     */
    String alertTime;
    String sound;
    int vibrate;
    int userid;
    /**
     * The flag is named enabled here, as in Contraceptive_Pill, while Patch uses enable.
     */
    int enabled;
    int delete;

    public Inject() {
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

    public int getEffectiveWeeks() {
        return effectiveWeeks;
    }

    public void setEffectiveWeeks(int effectiveWeeks) {
        this.effectiveWeeks = effectiveWeeks;
    }

    public String getPreviousinject() {
        return previousinject;
    }

    public void setPreviousinject(String previousinject) {
        this.previousinject = previousinject;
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

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getDelete() {
        return delete;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }
}
