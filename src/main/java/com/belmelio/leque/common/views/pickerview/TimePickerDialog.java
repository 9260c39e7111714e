/*
 * Keeps the picked moment in one Calendar that every column reads from and writes to. A change on
 * a wheel goes through setField, which keeps the day inside its month, and then updateColumns,
 * which clamps to min and max and rewrites all wheels. Configuration comes only from Builder,
 * which writes the fields before the view is created; onCreateView applies them.
 */
package com.belmelio.leque.common.views.pickerview;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.belmelio.leque.R;
import com.belmelio.leque.common.views.pickerview.data.Type;
import com.belmelio.leque.common.views.pickerview.listener.OnTimeSetListener;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date (year, month, day) or a time of day (hour, minute) with one wheel per column,
 * kept within the builder's min and max (0: no bound); "sure" hands the picked millis to the
 * callback.
 */
public class TimePickerDialog extends DialogFragment implements View.OnClickListener,
        NumberPicker.OnValueChangeListener {

    /**
     * Parallel to PICKER_IDS: the first three entries are the date columns and the last two the
     * time columns.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final int[] PICKER_IDS = {R.id.np_picker_time_year, R.id.np_picker_time_month,
            R.id.np_picker_time_day, R.id.np_picker_time_hour, R.id.np_picker_time_minute};

    private Type type = Type.YEAR_MONTH_DAY;
    private long currentMillseconds = System.currentTimeMillis();
    /**
     * 0 means no lower bound, as in setRanges and updateColumns.
     */
    private long minMillseconds;
    private long maxMillseconds;
    private boolean cyclic = true;
    private OnTimeSetListener callBack;

    /**
     * Working copy of the picked time; it is set from currentMillseconds in onCreateView.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.picker_time, container, false);
        calendar.setTimeInMillis(currentMillseconds);
        // Clearing seconds and milliseconds makes the result exact to the minute.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < FIELDS.length; i++) {
            pickers[i] = (NumberPicker) view.findViewById(PICKER_IDS[i]);
            // Date columns (indices 0–2) show only for YEAR_MONTH_DAY, and time columns only
            // otherwise.
            pickers[i].setVisibility((i < 3) == (type == Type.YEAR_MONTH_DAY) ? View.VISIBLE : View.GONE);
            pickers[i].setOnValueChangedListener(this);
            // Calendar months run 0–11, so the month wheel displays value + 1; for example 0 shows
            // "01".
            final int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            pickers[i].setFormatter(value -> String.format(Locale.getDefault(), "%02d", value + offset));
        }
        view.findViewById(R.id.tv_picker_time_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_picker_time_sure).setOnClickListener(this);
        setRanges();
        updateColumns();
        return view;
    }

    private void setRanges() {
        // Without bounds, years run from 1900 to 2100. Days are always 1–31, and setField trims
        // them to the month.
        int[] low = {minMillseconds == 0 ? 1900 : yearOf(minMillseconds), 0, 1, 0, 0};
        int[] high = {maxMillseconds == 0 ? 2100 : yearOf(maxMillseconds), 11, 31, 23, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            pickers[i].setMaxValue(high[i]);
            pickers[i].setMinValue(low[i]);
            pickers[i].setWrapSelectorWheel(cyclic);
        }
    }

    private static int yearOf(long millseconds) {
        Calendar boundary = Calendar.getInstance();
        boundary.setTimeInMillis(millseconds);
        return boundary.get(Calendar.YEAR);
    }

    /**
     * Keeps the picked time within the min and max and shows it on the columns.
     */
    private void updateColumns() {
        // Example: with a minimum of 10:00, picking 09:30 resets the calendar to 10:00 and the
        // wheels jump back.
        long millis = calendar.getTimeInMillis();
        if (minMillseconds != 0) {
            millis = Math.max(millis, minMillseconds);
        }
        if (maxMillseconds != 0) {
            millis = Math.min(millis, maxMillseconds);
        }
        calendar.setTimeInMillis(millis);
        for (int i = 0; i < FIELDS.length; i++) {
            // Calendar's 0-based month matches the month wheel's 0–11 range.
            pickers[i].setValue(calendar.get(FIELDS[i]));
        }
    }

    /**
     * Sets one field, keeping the day of month within the month it lands in.
     */
    private void setField(int field, int value) {
        // The wanted day is saved before moving to the 1st, so changing the month cannot spill
        // over. Jan 31 changed to February would otherwise become early March; here it ends as Feb
        // 28, or Feb 29 in a leap year.
        int day = field == Calendar.DAY_OF_MONTH ? value : calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (field != Calendar.DAY_OF_MONTH) {
            calendar.set(field, value);
        }
        // getActualMaximum uses the month and year the calendar now holds.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        for (int i = 0; i < pickers.length; i++) {
            if (pickers[i] == picker) {
                // Only the changed wheel's field is written.
                setField(FIELDS[i], newVal);
            }
        }
        // Redraws every wheel, because clamping or day trimming may have changed columns other
        // than the one turned.
        updateColumns();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_picker_time_sure) {
            // Hidden columns are skipped, so for HOURS_MINS the date keeps the value from
            // currentMillseconds.
            for (int i = 0; i < pickers.length; i++) {
                if (pickers[i].getVisibility() == View.VISIBLE) {
                    setField(FIELDS[i], pickers[i].getValue());
                }
            }
            updateColumns();
            currentMillseconds = calendar.getTimeInMillis();
            if (callBack != null) {
                callBack.onTimeSet(this, currentMillseconds);
            }
        }
        // Both "cancel" and "sure" close the dialog.
        dismiss();
    }

    /**
     * Writes straight into one dialog instance, so build returns that same instance every time it
     * is called.
     */
    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillseconds = millseconds;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCallBack(OnTimeSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
