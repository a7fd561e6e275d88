/*
 * Mutable holder for one pill reminder row with no logic of its own: the no-argument constructor
 * leaves every field at 0 or null, and each setter stores its argument as given, with no range or
 * null checks.
 */
package com.lanmefen.period_diary.database.model;

/**
 * Contraceptive pill reminder settings. time is the alert time in milliseconds, kept as a long.
 */
public class Contraceptive_Pill {

    int id;
    String name;
    /**
     * everyDay, pillDays and breakDays are plain ints; nothing here ties pillDays and breakDays
     * together or rejects zero or negative counts.
     */
    int everyDay;
    int pillDays;
    int breakDays;
    String todayPill;
    int pillReminder;
    String notification;
    /**
     * Patch and Inject keep their alert time as display Strings, but time here is a long, so
     * mapping code must format it before it goes into an AllReminder row.
     */
    long time;
    String sound;
    int vibrate;
    /**
     * userid is an int here, while AddUser keeps its userid as a String.
     */
    int userid;
    /**
     * enabled and delete are plain ints; no values are checked here.
     */
    int enabled;
    int delete;

    public Contraceptive_Pill() {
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

    public int getEveryDay() {
        return everyDay;
    }

    public void setEveryDay(int everyDay) {
        this.everyDay = everyDay;
    }

    public int getPillDays() {
        return pillDays;
    }

    public void setPillDays(int pillDays) {
        this.pillDays = pillDays;
    }

    public int getBreakDays() {
        return breakDays;
    }

    public void setBreakDays(int breakDays) {
        this.breakDays = breakDays;
    }

    public String getTodayPill() {
        return todayPill;
    }

    public void setTodayPill(String todayPill) {
        this.todayPill = todayPill;
    }

    public int getPillReminder() {
        return pillReminder;
    }

    public void setPillReminder(int pillReminder) {
        this.pillReminder = pillReminder;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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
