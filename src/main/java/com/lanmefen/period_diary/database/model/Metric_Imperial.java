/*
 * Mutable holder for the unit choice; the setters accept any String, so nothing here limits the
 * unit names to a known set.
 */
package com.lanmefen.period_diary.database.model;

/**
 * The chosen units: weight, height and body temperature hold unit names, not measurements.
 */
public class Metric_Imperial {

    int id;
    /**
     * These fields share names with the measurements in Height_Weight but hold units, comparable
     * to that class's heightUnit and weightUnit.
     */
    String weight;
    String height;
    String body_temp;

    public Metric_Imperial() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getBody_temp() {
        return body_temp;
    }

    public void setBody_temp(String body_temp) {
        this.body_temp = body_temp;
    }
}
