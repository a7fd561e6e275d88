/*
 * Mutable holder pairing an integer id with an integer pregnancyStatus; both fields default to 0,
 * and the setters store any int without checking it.
 */
package com.lanmefen.period_diary.database.model;

public class Pregnancy_Status {
    int id;
    int pregnancyStatus;


    public Pregnancy_Status() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPregnancyStatus() {
        return pregnancyStatus;
    }

    public void setPregnancyStatus(int pregnancyStatus) {
        this.pregnancyStatus = pregnancyStatus;
    }


}
