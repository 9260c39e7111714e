/*
 * setValueTime fits an hour range to the given slots and triggers a redraw. onDraw maps minutes of
 * the day to x positions across the padded width. It paints a grey track, one bar per slot, then
 * hour ticks and labels below. Only the time of day of each slot's start and end is used; the date
 * is ignored.
 */
package com.belmelio.leque.common.views.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.belmelio.leque.R;
import com.belmelio.leque.home.model.SevenDayTrainerItemModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A day's time ruler: hour marks over the hours the slots cover (8:00 to 22:00 without slots),
 * each slot drawn as a bar, in the accent colour when free to book (status 1), grey otherwise.
 */
public class RulerViewTime extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<SevenDayTrainerItemModel> slots = new ArrayList<>();
    private int startHour = 8;
    private int endHour = 22;

    public RulerViewTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the labels follow the user's font-size setting.
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setValueTime(List<SevenDayTrainerItemModel> valueTime) {
        // Null is treated as no slots, which keeps the 8–22 default range.
        slots = valueTime == null ? new ArrayList<SevenDayTrainerItemModel>() : valueTime;
        startHour = 8;
        endHour = 22;
        if (!slots.isEmpty()) {
            // Start at 24 and end at 0 so that the loop's min and max settle on the slots' real
            // span.
            startHour = 24;
            endHour = 0;
            for (SevenDayTrainerItemModel slot : slots) {
                int from = minuteOfDay(slot.getStart_time());
                int to = from + durationMinutes(slot);
                startHour = Math.min(startHour, from / 60);
                // The end rounds up to the next hour and is capped at 24. Example: 9:30 to 11:15
                // gives from 570 and to 675, so startHour is 9 and endHour is (675 + 59) / 60 =
                // 12.
                endHour = Math.max(endHour, Math.min(24, (to + 59) / 60));
            }
            // Keeps the span at least one hour, so perMinute never divides by zero. For example, a
            // zero-length slot at 10:00 gives 10 to 11.
            endHour = Math.max(endHour, startHour + 1);
        }
        invalidate();
    }

    private static int minuteOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Uses the device's default time zone.
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    private static int durationMinutes(SevenDayTrainerItemModel slot) {
        // An end before the start counts as 0 minutes; partial minutes are dropped.
        return (int) Math.max(0, (slot.getEnd_time() - slot.getStart_time()) / 60000);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to 48dp unless the parent's spec fixes or limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + 12 * density;
        float right = getWidth() - getPaddingRight() - 12 * density;
        float barTop = 6 * density;
        float barBottom = 20 * density;
        // Pixels per minute; for example, a 312px track over 8–22 (840 minutes) gives about 0.37.
        float perMinute = (right - left) / ((endHour - startHour) * 60);

        paint.setColor(ContextCompat.getColor(getContext(), R.color.views_divider));
        canvas.drawRect(left, barTop, right, barBottom, paint);
        for (SevenDayTrainerItemModel slot : slots) {
            float from = left + (minuteOfDay(slot.getStart_time()) - startHour * 60) * perMinute;
            // Only the right end is clipped to the track.
            float to = Math.min(right, from + durationMinutes(slot) * perMinute);
            paint.setColor(ContextCompat.getColor(getContext(),
                    slot.getStatus() == 1 ? R.color.views_accent : R.color.views_text_light));
            canvas.drawRect(from, barTop, to, barBottom, paint);
        }

        paint.setColor(ContextCompat.getColor(getContext(), R.color.views_text_dark));
        // Spans over 12 hours label every second hour; with 8–22 the labels are 8, 10, … 22.
        int step = endHour - startHour > 12 ? 2 : 1;
        for (int hour = startHour; hour <= endHour; hour += step) {
            float x = left + (hour - startHour) * 60 * perMinute;
            canvas.drawLine(x, barBottom, x, barBottom + 5 * density, paint);
            canvas.drawText(hour + ":00", x, barBottom + 17 * density, paint);
        }
    }
}
