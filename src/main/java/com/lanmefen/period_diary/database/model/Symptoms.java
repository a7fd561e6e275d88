package com.lanmefen.period_diary.database.model;

/**
 * One symptom with its on/off status; mySymptoms is the symptom's position in the seeded list.
 */
public class Symptoms {

    int id;
    int mySymptoms;
    String name;
    int status;

    public Symptoms() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMySymptoms(int mySymptoms) {
        this.mySymptoms = mySymptoms;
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
