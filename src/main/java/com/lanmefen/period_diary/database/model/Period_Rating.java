package com.lanmefen.period_diary.database.model;

/**
 * Period rating for one date, kept as the text of the rating bar's float (for example "3.5").
 */
public class Period_Rating {

    int id;
    String date;
    String ratig;

    public Period_Rating() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRatig() {
        return ratig;
    }

    public void setRatig(String ratig) {
        this.ratig = ratig;
    }
}
