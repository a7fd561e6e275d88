package com.lanmefen.period_diary.database.model;

/**
 * One mood rating for one date; the name is the mood's name as stored in the moods table.
 */
public class AddNote_Moods {

    int id;
    String name;
    int rate;
    String date;

    public AddNote_Moods() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
