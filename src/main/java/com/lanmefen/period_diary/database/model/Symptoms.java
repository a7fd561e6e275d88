package com.lanmefen.period_diary.database.model;

/**
 * One symptom with its on/off status; listPosition is the symptom's position in the seeded list.
 */
public class Symptoms {

    int id;
    int listPosition;
    String name;
    int status;

    public Symptoms() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
