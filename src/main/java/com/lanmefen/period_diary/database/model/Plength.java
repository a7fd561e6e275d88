/*
 * Mutable holder for the period length setting; setters store any int, so a zero or negative
 * plength, or plength_avg outside 0 and 1, is not rejected here.
 */
package com.lanmefen.period_diary.database.model;

/**
 * Period length setting; plength_avg is 1 for on and 0 for off.
 */
public class Plength {

    int id;
    int plength;
    int plength_avg;

    public Plength() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlength() {
        return plength;
    }

    public void setPlength(int plength) {
        this.plength = plength;
    }

    public int getPlength_avg() {
        return plength_avg;
    }

    public void setPlength_avg(int plength_avg) {
        this.plength_avg = plength_avg;
    }
}
