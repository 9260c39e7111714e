/*
 * Builds a header row and a 6×7 grid of day cells in code. Each cell stores its date as a tag, and
 * showMonth rewrites every cell from selectedDate. A tap goes through select, which updates the
 * selection, redraws the grid for that date's month and notifies the listener.
 */
package com.belmelio.leque.common.views.ncalendar.calendar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.common.views.ncalendar.listener.OnMonthCalendarChangedListener;

import org.joda.time.LocalDate;

/**
 * A month of days in six rows of Monday to Sunday, today selected at first. Tapping a day selects
 * it (a day of the month before or after turns to that month) and tells the listener; the listener
 * also hears the selected day once the calendar shows.
 */
public class MonthCalendar extends LinearLayout implements View.OnClickListener {

    /**
     * Six weeks always suffice, since a 31-day month starting on Sunday spans six Monday-first
     * weeks.
     */
    private final TextView[] cells = new TextView[6 * 7];
    private LocalDate selectedDate = new LocalDate();
    private OnMonthCalendarChangedListener listener;

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
        String week = getResources().getString(R.string.views_calendar_week);
        LinearLayout header = addRow(rowHeight);
        for (int i = 0; i < 7; i++) {
            // The string resource must hold at least seven characters, one per header cell.
            header.addView(newCell(String.valueOf(week.charAt(i))));
        }
        for (int i = 0; i < cells.length; i++) {
            // Every seventh cell opens a new row; otherwise the cell joins the row most recently
            // added, which is the last child.
            LinearLayout row = i % 7 == 0 ? addRow(rowHeight) : (LinearLayout) getChildAt(getChildCount() - 1);
            cells[i] = newCell("");
            cells[i].setOnClickListener(this);
            row.addView(cells[i]);
        }
        showMonth();
    }

    public void setOnMonthCalendarChangedListener(OnMonthCalendarChangedListener listener) {
        this.listener = listener;
        // Posting delays the first report until after the current UI message, so the caller
        // finishes setting up before the listener runs.
        post(() -> select(selectedDate));
    }

    private LinearLayout addRow(int height) {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return row;
    }

    private TextView newCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return cell;
    }

    private void showMonth() {
        LocalDate first = selectedDate.withDayOfMonth(1);
        // Goes back to the Monday on or before the 1st. For example, a month starting on Wednesday
        // (day 3) starts the grid 2 days earlier.
        LocalDate date = first.minusDays(first.getDayOfWeek() - 1);
        LocalDate today = new LocalDate();
        for (TextView cell : cells) {
            boolean selected = date.equals(selectedDate);
            // Priority order: selected, then other month, then today, then ordinary day.
            int color = selected ? R.color.views_white
                    : date.getMonthOfYear() != selectedDate.getMonthOfYear() ? R.color.views_text_light
                    : date.equals(today) ? R.color.views_accent : R.color.views_text_dark;
            // onClick reads this tag back as the tapped date.
            cell.setTag(date);
            cell.setText(String.valueOf(date.getDayOfMonth()));
            cell.setTextColor(ContextCompat.getColor(getContext(), color));
            cell.setBackgroundResource(selected ? R.drawable.views_calendar_selected : 0);
            date = date.plusDays(1);
        }
    }

    private void select(LocalDate date) {
        // Because showMonth starts from selectedDate, tapping a day from an adjacent month
        // switches the grid to that month.
        selectedDate = date;
        showMonth();
        if (listener != null) {
            listener.onMonthCalendarChanged(date.toDateTimeAtStartOfDay());
        }
    }

    @Override
    public void onClick(View v) {
        select((LocalDate) v.getTag());
    }
}
