/*
 * Mutable holder for one note; date is a plain String, so its format is whatever the caller
 * stores, and the setters accept null or empty text.
 */
package com.lanmefen.period_diary.database.model;

/**
 * Note text for one date.
 */
public class Note {

    int id;
    String note;
    String date;

    public Note() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
