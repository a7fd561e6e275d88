package com.lanmefen.period_diary.database.model;

/**
 * One symptom rating for one date; the name is the symptom's name as stored in the symptoms table.
 */
public class AddNote_Symptomps {

    int id;
    String name;
    int rating;
    String date;

    public AddNote_Symptomps() {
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

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
