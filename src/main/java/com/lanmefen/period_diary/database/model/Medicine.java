package com.lanmefen.period_diary.database.model;

/**
 * One medicine name; the id is chosen by the caller.
 */
public class Medicine {

    int id;
    String medicine;

    public Medicine() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMedicine() {
        return medicine;
    }

    public void setMedicine(String medicine) {
        this.medicine = medicine;
    }
}
