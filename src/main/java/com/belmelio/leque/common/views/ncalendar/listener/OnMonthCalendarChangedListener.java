/*
 * Receives the selected day as a DateTime at the start of that day.
 */
package com.belmelio.leque.common.views.ncalendar.listener;

import org.joda.time.DateTime;

public interface OnMonthCalendarChangedListener {
    void onMonthCalendarChanged(DateTime dateTime);
}
