package com.android.datetimepicker.date;

/**
 * Stand-in for com.android.datetimepicker's DatePickerDialog, which no registry here serves.
 * The app only implements its OnDateSetListener and never shows the dialog, so this holds just
 * that interface.
 */
public class DatePickerDialog {

    private DatePickerDialog() {
    }

    /** Called with the picked date; monthOfYear is 0-based, as in java.util.Calendar. */
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }
}
