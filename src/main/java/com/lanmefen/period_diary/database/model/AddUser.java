/*
 * Plain mutable holder with no logic: the no-argument constructor leaves every field at 0 or null,
 * and each setter stores its argument as given, so callers fill a row field by field.
 */
package com.lanmefen.period_diary.database.model;

/**
 * One account row of the default database; active is 1 for the account whose database is in use.
 */
public class AddUser {

    /**
     * Fields are package-private, so code in this package can bypass the accessors.
     */
    int id;
    String user;
    String userid;
    String authkey;
    int active;

    public AddUser() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAuthkey() {
        return authkey;
    }

    public void setAuthkey(String authkey) {
        this.authkey = authkey;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }
}
