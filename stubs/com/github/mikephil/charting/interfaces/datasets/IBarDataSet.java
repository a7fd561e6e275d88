package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * What BarChart reads from a set of bars: its entries and its colour.
 */
public interface IBarDataSet {

    List<BarEntry> getEntries();

    int getColor();
}
