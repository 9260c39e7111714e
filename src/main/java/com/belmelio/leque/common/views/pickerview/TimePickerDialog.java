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
 * kept within the builder's min and max; "sure" hands the picked millis to the callback.
 */
public class TimePickerDialog extends DialogFragment implements View.OnClickListener,
        NumberPicker.OnValueChangeListener {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final int[] PICKER_IDS = {R.id.np_picker_time_year, R.id.np_picker_time_month,
            R.id.np_picker_time_day, R.id.np_picker_time_hour, R.id.np_picker_time_minute};

    private Type type = Type.YEAR_MONTH_DAY;
    private long currentMillseconds = System.currentTimeMillis();
    private long minMillseconds;
    private long maxMillseconds;
    private boolean cyclic = true;
    private OnTimeSetListener callBack;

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
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < FIELDS.length; i++) {
            pickers[i] = (NumberPicker) view.findViewById(PICKER_IDS[i]);
            pickers[i].setVisibility((i < 3) == (type == Type.YEAR_MONTH_DAY) ? View.VISIBLE : View.GONE);
            pickers[i].setOnValueChangedListener(this);
            final int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            pickers[i].setFormatter(value -> String.format(Locale.getDefault(), "%02d", value + offset));
        }
        view.findViewById(R.id.tv_picker_time_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_picker_time_sure).setOnClickListener(this);
        updateColumns();
        return view;
    }

    /**
     * Gives each column the range the min and max allow for the columns before it, and keeps the
     * picked value inside it.
     */
    private void updateColumns() {
        Calendar min = boundary(minMillseconds);
        Calendar max = boundary(maxMillseconds);
        boolean atMin = min != null;
        boolean atMax = max != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int low = atMin ? min.get(field) : (i == 0 ? 1900 : calendar.getActualMinimum(field));
            int high = atMax ? max.get(field) : (i == 0 ? 2100 : calendar.getActualMaximum(field));
            int value = Math.max(low, Math.min(high, calendar.get(field)));
            setField(field, value);
            pickers[i].setMinValue(0);
            pickers[i].setMaxValue(high);
            pickers[i].setMinValue(low);
            pickers[i].setValue(value);
            pickers[i].setWrapSelectorWheel(cyclic);
            atMin = atMin && value == low;
            atMax = atMax && value == high;
        }
    }

    private static Calendar boundary(long millseconds) {
        if (millseconds <= 0) {
            return null;
        }
        Calendar boundary = Calendar.getInstance();
        boundary.setTimeInMillis(millseconds);
        return boundary;
    }

    /**
     * Sets one field, keeping the day of month within the month it lands in.
     */
    private void setField(int field, int value) {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        for (int i = 0; i < pickers.length; i++) {
            if (pickers[i] == picker) {
                setField(FIELDS[i], newVal);
            }
        }
        updateColumns();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_picker_time_sure) {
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
        dismiss();
    }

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
