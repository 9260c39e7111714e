/*
 * WheelPickerDialog calls this on confirm, passing itself and a WheelModel with the type and
 * picked number.
 */
package com.belmelio.leque.common.views.wheelpicker.listener;

import com.belmelio.leque.common.views.wheelpicker.WheelPickerDialog;
import com.belmelio.leque.common.views.wheelpicker.model.WheelModel;

public interface OnWheelSelectedListener {
    void onWheelSelected(WheelPickerDialog wheelPickerDialog, WheelModel wheelModel);
}
