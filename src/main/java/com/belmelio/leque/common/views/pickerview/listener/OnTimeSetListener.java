/*
 * Receives the dialog and the picked time in milliseconds when "sure" is tapped.
 */
package com.belmelio.leque.common.views.pickerview.listener;

import com.belmelio.leque.common.views.pickerview.TimePickerDialog;

public interface OnTimeSetListener {
    void onTimeSet(TimePickerDialog timePickerDialog, long millseconds);
}
