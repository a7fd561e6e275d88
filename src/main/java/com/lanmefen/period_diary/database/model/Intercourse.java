package com.lanmefen.period_diary.database.model;

/**
 * Intercourse entry for one date; status and condom option are kept as the Strings "true" or "false".
 */
public class Intercourse {

    int id;
    String date;
    String status;
    String condomOpotion;

    public Intercourse() {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCondomOpotion() {
        return condomOpotion;
    }

    public void setCondomOpotion(String condomOpotion) {
        this.condomOpotion = condomOpotion;
    }
}
