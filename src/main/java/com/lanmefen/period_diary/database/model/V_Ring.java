/*
 * Mutable holder for one ring record: a name, day counts, several text values, an alert time and
 * integer flags, all set and read through plain getters and setters. Nothing links the fields to
 * each other; for example, ring_days and break_days are stored separately, and no method adds them
 * or checks that they are positive.
 */
package com.lanmefen.period_diary.database.model;

public class V_Ring {

    String ringName;
    int id;
    int ring_days;
    int break_days;
    /**
     * Stored as text, so any date format or parsing is left to the code that sets and reads it.
     */
    String insert_date;
    String notification;
    String removing;
    /**
     * The only long field, so it can hold values beyond the int range.
     */
    long alert_time;
    String sound;
    int vibrate;
    /**
     * Kept as a plain int, so the class holds no reference to any user object.
     */
    int user_id;
    /**
     * Stored as an int rather than a boolean, and the class does not limit it to 0 or 1.
     */
    int enabled;

    public V_Ring() {
    }


    public String getRingName() {
        return ringName;
    }

    public void setRingName(String ringName) {
        this.ringName = ringName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRing_days() {
        return ring_days;
    }

    public void setRing_days(int ring_days) {
        this.ring_days = ring_days;
    }

    public int getBreak_days() {
        return break_days;
    }

    public void setBreak_days(int break_days) {
        this.break_days = break_days;
    }

    public String getInsert_date() {
        return insert_date;
    }

    public void setInsert_date(String insert_date) {
        this.insert_date = insert_date;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getRemoving() {
        return removing;
    }

    public void setRemoving(String removing) {
        this.removing = removing;
    }

    public long getAlert_time() {
        return alert_time;
    }

    public void setAlert_time(long alert_time) {
        this.alert_time = alert_time;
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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
}
