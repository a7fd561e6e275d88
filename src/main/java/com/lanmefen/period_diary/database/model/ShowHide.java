/*
 * Mutable holder for an id and six integer values, each read and written through a getter and
 * setter with no validation or range check. Every field stays 0 until its setter runs.
 */
package com.lanmefen.period_diary.database.model;

public class ShowHide {

    public ShowHide() {

    }

    /**
     * The fields are declared after the constructor, but placement has no effect because Java sets
     * them to 0 before the constructor body runs.
     */
    int id;
    int intrcourse;
    int condomOption;
    int pregnancyChance;
    int ovulationFertile;
    int futurePeriod;
    /**
     * Unlike the other fields this one is capitalised, so its setter can assign it without this,
     * since the lowercase parameter does not shadow it.
     */
    int Contraception;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIntrcourse() {
        return intrcourse;
    }

    public void setIntrcourse(int intrcourse) {
        this.intrcourse = intrcourse;
    }

    public int getCondomOption() {
        return condomOption;
    }

    public void setCondomOption(int condomOption) {
        this.condomOption = condomOption;
    }

    public int getPregnancyChance() {
        return pregnancyChance;
    }

    public void setPregnancyChance(int pregnancyChance) {
        this.pregnancyChance = pregnancyChance;
    }

    public int getOvulationFertile() {
        return ovulationFertile;
    }

    public void setOvulationFertile(int ovulationFertile) {
        this.ovulationFertile = ovulationFertile;
    }

    public int getFuturePeriod() {
        return futurePeriod;
    }

    public void setFuturePeriod(int futurePeriod) {
        this.futurePeriod = futurePeriod;
    }

    public int getContraception() {
        return Contraception;
    }

    public void setContraception(int contraception) {
        Contraception = contraception;
    }

}
