/*
 * Mutable holder pairing an integer id with an integer switchBackup value; both start at 0, and
 * the setters store any int unchecked.
 */
package com.lanmefen.period_diary.database.model;

public class BackUp_Restore {

    int id;
    int switchBackup;


    public BackUp_Restore() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSwitchBackup() {
        return switchBackup;
    }

    public void setSwitchBackup(int switchBackup) {
        this.switchBackup = switchBackup;
    }
}
