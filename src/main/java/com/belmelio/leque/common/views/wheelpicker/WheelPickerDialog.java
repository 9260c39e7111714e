/*
 * Shows a dialog with one NumberPicker wheel for a whole-number weight or height and reports the
 * confirmed number to a listener. Callers chain setListener, setType and setSelectValue, then call
 * build, which copies the type and starting value into the fragment arguments. onCreate reads
 * those arguments back into the fields. onCreateView then sets the title, unit, range and start
 * position from them. onClick wraps the wheel's value and the type in a WheelModel for the
 * listener, and then closes the dialog.
 */
package com.belmelio.leque.common.views.wheelpicker;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.common.views.wheelpicker.listener.OnWheelSelectedListener;
import com.belmelio.leque.common.views.wheelpicker.model.WheelModel;

/**
 * One wheel of whole numbers: type 1 is a weight in kg (20 to 200), type 2 a height in cm (50 to
 * 250). It starts at the given value kept within the range, or at the range's start when that
 * value is no number.
 */
public class WheelPickerDialog extends DialogFragment implements View.OnClickListener {

    private static final int TYPE_WEIGHT = 1;
    private static final int TYPE_HEIGHT = 2;

    private static final String KEY_TYPE = "wheel_type";
    private static final String KEY_VALUE = "wheel_value";

    private OnWheelSelectedListener listener;
    /**
     * Defaults to weight, and onCreateView lays out any type other than 2 as weight.
     */
    private int type = TYPE_WEIGHT;
    private String selectValue;
    private NumberPicker wheel;

    public WheelPickerDialog setListener(OnWheelSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public WheelPickerDialog setType(int type) {
        this.type = type;
        return this;
    }

    public WheelPickerDialog setSelectValue(String selectValue) {
        this.selectValue = selectValue;
        return this;
    }

    /**
     * Call this before the dialog is shown. Without it getArguments is null, and onCreate keeps
     * whatever the setters put in the fields.
     */
    public WheelPickerDialog build() {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_VALUE, selectValue);
        setArguments(args);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        if (getArguments() != null) {
            // Keeps the current field when the key is absent.
            type = getArguments().getInt(KEY_TYPE, type);
            selectValue = getArguments().getString(KEY_VALUE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.picker_wheel, container, false);
        boolean height = type == TYPE_HEIGHT;
        ((TextView) view.findViewById(R.id.tv_picker_wheel_title))
                .setText(height ? R.string.views_wheel_height_title : R.string.views_wheel_weight_title);
        ((TextView) view.findViewById(R.id.tv_picker_wheel_unit)).setText(height ? "cm" : "kg");
        wheel = (NumberPicker) view.findViewById(R.id.np_picker_wheel);
        wheel.setMinValue(height ? 50 : 20);
        wheel.setMaxValue(height ? 250 : 200);
        // This must come before setValue. With wrapping off, NumberPicker clamps an out-of-range
        // value to the nearest end, so a height of "300" shows 250 instead of wrapping around.
        wheel.setWrapSelectorWheel(false);
        try {
            // The text is parsed as a double and truncated, so "65.5" starts the wheel at 65.
            wheel.setValue((int) Double.parseDouble(selectValue.trim()));
        } catch (RuntimeException e) {
            wheel.setValue(wheel.getMinValue());
        }
        view.findViewById(R.id.tv_picker_wheel_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_picker_wheel_sure).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm view reports a value. Cancel, and confirm with no listener, just close
        // the dialog.
        if (v.getId() == R.id.tv_picker_wheel_sure && listener != null) {
            listener.onWheelSelected(this, new WheelModel(type, String.valueOf(wheel.getValue())));
        }
        dismiss();
    }
}
