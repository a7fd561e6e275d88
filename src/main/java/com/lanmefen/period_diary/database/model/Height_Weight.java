/*
 * Mutable holder for one dated measurement; setters store their arguments as given, with no
 * parsing or unit conversion.
 */
package com.lanmefen.period_diary.database.model;

/**
 * Height and weight entered for one date. The height is held as an int, the weight as the text typed.
 */
public class Height_Weight {

    int id;
    String presence_Date;
    /**
     * Because height is an int, any fractional part of an entered height must be dropped or
     * rounded before it is set.
     */
    int height;
    /**
     * weight stays as text, so it may hold non-numeric input and readers must parse it themselves.
     */
    String weight;
    /**
     * Each row carries its own unit names, which may differ from the current choice held in
     * Metric_Imperial.
     */
    String heightUnit;
    String weightUnit;

    public Height_Weight() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPresence_Date() {
        return presence_Date;
    }

    public void setPresence_Date(String presence_Date) {
        this.presence_Date = presence_Date;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeightUnit() {
        return heightUnit;
    }

    public void setHeightUnit(String heightUnit) {
        this.heightUnit = heightUnit;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }
}
