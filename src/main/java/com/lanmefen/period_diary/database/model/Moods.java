package com.lanmefen.period_diary.database.model;

/**
 * One mood with its on/off status; listPosition is the mood's position in the seeded list.
 */
public class Moods {

    int id;
    int listPosition;
    String moodName;
    int moodsStatus;

    public Moods() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public String getMoodName() {
        return moodName;
    }

    public void setMoodName(String moodName) {
        this.moodName = moodName;
    }

    public int getMoodsStatus() {
        return moodsStatus;
    }

    public void setMoodsStatus(int moodsStatus) {
        this.moodsStatus = moodsStatus;
    }
}
