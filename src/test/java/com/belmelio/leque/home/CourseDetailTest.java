/*
 * Robolectric tests of a group course's detail screen, opened from today's group-lesson list. They
 * cover booking and cancelling as a logged-in member, sending a logged-out member to login, and a
 * full course that cannot be booked. openCourse finds the list on the visible lesson page, taps
 * the named course row and returns the detail activity that tap started. button reads the booking
 * button's label, which each test polls until the screen has loaded.
 */
package com.belmelio.leque.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.belmelio.leque.AppTest;
import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.home.activity.CourseDetailActivity;
import com.belmelio.leque.home.activity.GroupLessonActivity;
import com.belmelio.leque.setting.activity.LoginActivity;

import org.junit.Test;

public class CourseDetailTest extends AppTest {

    /** Today's group lesson list, the row of the named course tapped: the course detail it opens. */
    private static CourseDetailActivity openCourse(String name) {
        GroupLessonActivity lessons = start(GroupLessonActivity.class);
        RecyclerView list = null;
        // Only the fragment whose user-visible hint is set supplies the list; if no fragment is
        // visible, list stays null.
        for (Fragment f : lessons.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                list = f.getView().findViewById(R.id.rv_home_group_lesson);
            }
        }
        tap(rowShowing(list, name));
        return (CourseDetailActivity) next(lessons);
    }

    private static String button(Activity detail) {
        return text(root(detail), R.id.tv_personal_trainer_buy);
    }

    @Test
    public void bookThenCancelAGroupCourse() {
        login();
        CourseDetailActivity detail = openCourse("燃脂单车");
        View root = root(detail);
        // The label turning to "立即预约" is taken as the sign that the detail is loaded and bookable,
        // so the toolbar and count checks after it see fetched data.
        waitFor(() -> button(detail).equals("立即预约"));
        assertEquals("乐趣健身 天河店", text(root, R.id.toolbar_title));
        assertEquals("12/20", text(root, R.id.tv_group_detail_per));
        // the page, which is given the member's token, is fetched over https
        String url = shadowOf((WebView) detail.findViewById(R.id.web_base)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://") && url.endsWith("?token=" + BaseApplication.token));

        // Booking raises the taken count from 12 to 13 of 20 and turns the button into a cancel
        // button. A second tap on the same button cancels and restores 12/20.
        click(detail, R.id.tv_personal_trainer_buy);
        waitFor(() -> button(detail).equals("取消预约"));
        assertEquals("预约成功", toast());
        assertEquals("13/20", text(root, R.id.tv_group_detail_per));

        click(detail, R.id.tv_personal_trainer_buy);
        waitFor(() -> button(detail).equals("立即预约"));
        assertEquals("已取消预约", toast());
        assertEquals("12/20", text(root, R.id.tv_group_detail_per));
    }

    @Test
    public void loggedOutBookingOpensLoginAndAFullCourseCannotBeBooked() {
        // No login has happened in this test, so tapping the button on a bookable course leads to
        // LoginActivity instead of booking.
        CourseDetailActivity detail = openCourse("燃脂单车");
        waitFor(() -> button(detail).equals("立即预约"));
        click(detail, R.id.tv_personal_trainer_buy);
        assertEquals(LoginActivity.class.getName(), nextName(detail));

        CourseDetailActivity full = openCourse("核心力量");
        waitFor(() -> button(full).equals("已满员"));
        assertEquals("15/15", text(root(full), R.id.tv_group_detail_per));
        click(full, R.id.tv_personal_trainer_buy);
        // For the full course, shown as 15/15 with the label "已满员", a tap starts no activity, so
        // nextName yields null.
        assertEquals(null, nextName(full));
    }
}
