/*
 * Mutable holder for the fertile day setting; setters store any int, so fertileDay is not range
 * checked and avg is not limited to 0 or 1 here.
 */
package com.lanmefen.period_diary.database.model;

/**
 * Fertile day setting; avg is 1 for on and 0 for off.
 */
public class Ovulation_Fertile {

    int id;
    int fertileDay;
    int avg;

    public Ovulation_Fertile() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFertileDay() {
        return fertileDay;
    }

    public void setFertileDay(int fertileDay) {
        this.fertileDay = fertileDay;
    }

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }
}
