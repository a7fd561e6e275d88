/*
 * Callback interface whose single method receives a boolean update flag.
 */
package com.lanmefen.period_diary.interfaces;

public interface OnAdapterUpdate {
    void onUpdateAdapter(boolean update);
}
