/*
 * Mutable holder for the cycle length setting; setters store any int, so a zero or negative
 * cycleLength, or avg and irregularCycle outside 0 and 1, are not rejected here.
 */
package com.lanmefen.period_diary.database.model;

/**
 * Cycle length setting; avg and irregularCycle are 1 for on and 0 for off.
 */
public class Cycle_Length {

    int id;
    /**
     * cycleLength holds whole days only; no fraction of a day can be kept.
     */
    int cycleLength;
    int avg;
    int irregularCycle;

    public Cycle_Length() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCycleLength() {
        return cycleLength;
    }

    public void setCycleLength(int cycleLength) {
        this.cycleLength = cycleLength;
    }

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int getIrregularCycle() {
        return irregularCycle;
    }

    public void setIrregularCycle(int irregularCycle) {
        this.irregularCycle = irregularCycle;
    }
}
