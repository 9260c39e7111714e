package com.belmelio.leque.common.views.pickerview.data;

/**
 * Columns a TimePickerDialog shows: year, month and day, or hour and minute.
 */
public enum Type {
    YEAR_MONTH_DAY,
    HOURS_MINS
}
