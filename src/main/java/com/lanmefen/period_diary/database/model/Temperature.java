/*
 * Mutable holder for one dated temperature; setters store their arguments as given.
 */
package com.lanmefen.period_diary.database.model;

/**
 * Temperature entered for one date, kept as the text shown, with its unit.
 */
public class Temperature {

    int id;
    String presenceDate;
    /**
     * temperature is text, not a number, so comparing or converting readings needs parsing, and
     * the unit stored beside it decides how the digits read.
     */
    String temperature;
    String unit;

    public Temperature() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPresenceDate() {
        return presenceDate;
    }

    public void setPresenceDate(String presenceDate) {
        this.presenceDate = presenceDate;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
