package com.lanmefen.period_diary.database.model;

import java.io.Serializable;

/**
 * One period with its start and stop dates as stored ("EEE, dd/MM/yyyy"); the stop date is null
 * while the period runs. Serializable so it can travel in an Intent.
 */
public class Period implements Serializable {

    int id;
    String startDate;
    String stopDate;

    public Period() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStopDate() {
        return stopDate;
    }

    public void setStopDate(String stopDate) {
        this.stopDate = stopDate;
    }
}
