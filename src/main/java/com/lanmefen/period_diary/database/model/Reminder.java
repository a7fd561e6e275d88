/*
 * Mutable holder for an id and four independent integer reminder values, each read and written
 * through a plain getter and setter pair. No constructor is declared, so Java supplies a
 * no-argument one and every field starts at 0.
 */
package com.lanmefen.period_diary.database.model;

public class Reminder {

    /**
     * These fields are package-private, so classes in this package can read or write them without
     * going through the accessors.
     */
    int id;
    int periodReminder;
    int p_inputReminder;
    int fertilityReminder;
    int ovulationReminder;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPeriodReminder() {
        return periodReminder;
    }

    public void setPeriodReminder(int periodReminder) {
        this.periodReminder = periodReminder;
    }

    public int getP_inputReminder() {
        return p_inputReminder;
    }

    public void setP_inputReminder(int p_inputReminder) {
        this.p_inputReminder = p_inputReminder;
    }

    public int getFertilityReminder() {
        return fertilityReminder;
    }

    public void setFertilityReminder(int fertilityReminder) {
        this.fertilityReminder = fertilityReminder;
    }

    public int getOvulationReminder() {
        return ovulationReminder;
    }

    public void setOvulationReminder(int ovulationReminder) {
        this.ovulationReminder = ovulationReminder;
    }
}
