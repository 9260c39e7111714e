/*
 * Robolectric tests drive the action tab of the home screen and every screen it opens: the summary
 * counts, the five-day lesson pager, the all-bookings calendar, booking choice, personal lessons
 * (list, detail, booking), sport notes, measurement points and the QR scan screen. Each test first
 * resets the fake server from its data file, then navigates through the UI with the AppTest
 * helpers. It checks what the screens show, the activities they start, and, through postAsMember,
 * the server's own record of bookings and sign-ins. The scan tests swap in two shadows: one
 * decodes a picked picture from its registered stream, and one makes the camera refuse a second
 * open until release. pickQrPicture feeds such a picture through the gallery-result path.
 */
package com.belmelio.leque.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.NumberPicker;

import com.belmelio.leque.AppTest;
import com.belmelio.leque.R;
import com.belmelio.leque.action.activity.ActionAppointChoiceActivity;
import com.belmelio.leque.action.activity.ActionLessonMyAllActivity;
import com.belmelio.leque.action.activity.ActionMeLessonListActivity;
import com.belmelio.leque.action.activity.ActionMePersonalLessonDetailActivity;
import com.belmelio.leque.action.activity.ActionMeasuPointActivity;
import com.belmelio.leque.action.activity.ActionSportNotesActivity;
import com.belmelio.leque.action.activity.ActionToAppointMePersonalLessonActivity;
import com.belmelio.leque.action.fragment.ActionFragment;
import com.belmelio.leque.action.fragment.ActionLessonMeFragment;
import com.belmelio.leque.common.module.qrcode.android.QrCodeEncoder;
import com.belmelio.leque.common.views.pickerview.TimePickerDialog;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.home.activity.CourseDetailActivity;
import com.belmelio.leque.home.activity.GroupLessonActivity;
import com.belmelio.leque.home.activity.HomeActivity;
import com.belmelio.leque.home.activity.HomeAttentionLessonActivity;
import com.belmelio.leque.home.activity.HomePersonalTrainerActivity;
import com.belmelio.leque.setting.activity.CaptureActivity;

import com.google.gson.JsonObject;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ActionTabTest extends AppTest {

    /** Each test starts from the data file, as bookings made by one would change what another sees. */
    @Before
    public void eachTestFromTheDataFile() {
        freshServer();
    }

    /**
     * Opens the home screen on its action tab and returns it once the tab's data has arrived.
     */
    private static HomeActivity actionTab() {
        HomeActivity home = start(HomeActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.navigation_fragment)).setSelectedItemId(R.id.navigation_fragment_action);
        // The first summary count stays empty until the server reply is bound, so waiting on it
        // keeps later reads of all three counts from seeing blanks.
        waitFor(() -> !text(root(home), R.id.tv_person_trainer_fuc_one).isEmpty());
        return home;
    }

    /**
     * Walks the activity's fragments down to ActionFragment's child pages and matches the
     * "fragmentTag" argument to the day index, 0 being the first tab. A page whose view is not yet
     * created is skipped, so this returns null until the pager has built that day; callers
     * therefore poll it inside waitFor.
     */
    private static ActionLessonMeFragment dayPage(FragmentActivity home, int day) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ActionFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page.getArguments().getInt("fragmentTag") == day && page.getView() != null) {
                        return (ActionLessonMeFragment) page;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void summaryShowsTheCountsAndItsLinksOpenTheirScreens() {
        HomeActivity home = actionTab();
        // The data file gives this member counts of 3, 2 and 1, which the three summary fields
        // show in order.
        assertEquals("3", text(root(home), R.id.tv_person_trainer_fuc_one));
        assertEquals("2", text(root(home), R.id.tv_person_trainer_fuc_two));
        assertEquals("1", text(root(home), R.id.tv_person_trainer_fuc_three));

        click(home, R.id.llyt_action_lesson_person_tip);
        Intent personal = nextIntent(home, ActionMeLessonListActivity.class);
        assertEquals(ActionMeLessonListActivity.TYPE_PERSONAL, personal.getIntExtra(AppConfig.fromTypeKey, 0));
        click(home, R.id.llyt_action_lesson_profession);
        // Only the type extra matters here, so the started intent is read directly rather than
        // through nextIntent.
        assertEquals(ActionMeLessonListActivity.TYPE_GROUP,
                shadowOf(home).getNextStartedActivity().getIntExtra(AppConfig.fromTypeKey, 0));
        click(home, R.id.tv_action_body_measu_point);
        assertEquals(ActionMeasuPointActivity.class.getName(), nextName(home));
        click(home, R.id.tv_action_lesson_all_tip);
        assertEquals(ActionLessonMyAllActivity.class.getName(), nextName(home));
        click(home, R.id.iv_scan);
        assertEquals(CaptureActivity.class.getName(), nextName(home));

        // The link beside the second count opens sport notes with that same count and its tab
        // marker shown.
        click(home, R.id.tv_person_trainer_fuc_two_show);
        Activity notes = next(home);
        assertTrue(notes instanceof ActionSportNotesActivity);
        assertEquals("2", text(root(notes), R.id.tv_person_trainer_fuc_two));
        assertEquals(View.VISIBLE, notes.findViewById(R.id.iv_person_trainer_fuc_two_show).getVisibility());
    }

    @Test
    public void dayPagerShowsEachDaysLessonsOrTheEmptyState() {
        HomeActivity home = actionTab();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // One tab for each of five days.
        assertEquals(5, tabs.getTabCount());
        for (int day = 0; day < 5; day++) {
            tabs.getTabAt(day).select();
            final int d = day;
            // A day page counts as loaded once it shows either the empty-state booking prompt or
            // the cycling class's row, whichever that day has.
            waitFor(() -> dayPage(home, d) != null && (dayPage(home, d).getView().findViewById(R.id.llyt_action_oppoint_lesson)
                    .getVisibility() == View.VISIBLE || texts(dayPage(home, d).getView()).contains("燃脂单车")));
            // The member's one booking (course 101 of the data file) is the cycling class tomorrow at 19:00.
            assertEquals(day == 1, texts(dayPage(home, day).getView()).contains("19:00 -- 20:00"));
        }

        tabs.getTabAt(1).select();
        // Both pages must exist before the taps below: day 1 holds the booking row and day 0 holds
        // the empty-state prompt.
        waitFor(() -> dayPage(home, 1) != null && dayPage(home, 0) != null);
        tap(rowShowing(dayPage(home, 1).getView().findViewById(R.id.rv_home_action_lesson_me), "燃脂单车"));
        assertTrue(next(home) instanceof CourseDetailActivity);
        // Today has no booking, so its page shows the empty state, whose prompt opens the booking
        // choice screen.
        dayPage(home, 0).getView().findViewById(R.id.tv_action_oppoint_lesson_tip).performClick();
        assertEquals(ActionAppointChoiceActivity.class.getName(), nextName(home));
    }

    @Test
    public void allBookingsLoadTheDayPickedInTheCalendar() {
        ActionLessonMyAllActivity all = start(ActionLessonMyAllActivity.class);
        waitFor(() -> all.findViewById(R.id.llyt_action_oppoint_lesson).getVisibility() == View.VISIBLE);
        LocalDate tomorrow = new LocalDate().plusDays(1);
        // The calendar tags each day cell with its LocalDate, so tomorrow's cell is found by an
        // equal date value.
        root(all).findViewWithTag(tomorrow).performClick();
        waitFor(() -> texts(all.findViewById(R.id.rv_action_lesson_my_all)).contains("燃脂单车  刘教练"));
        // The header is built from tomorrow's year and month of year, so when tomorrow falls in
        // the next month the header has moved on to that month.
        assertEquals(tomorrow.getYear() + "年" + tomorrow.getMonthOfYear() + "月", text(root(all), R.id.tv_date));
        tap(rowShowing(all.findViewById(R.id.rv_action_lesson_my_all), "燃脂单车"));
        assertEquals(CourseDetailActivity.class.getName(), nextName(all));
    }

    @Test
    public void bookingChoiceRowsOpenGroupLessonsTrainersAndAttentionLessons() {
        ActionAppointChoiceActivity choice = start(ActionAppointChoiceActivity.class);
        click(choice, R.id.llyt_action_oppoint_choice_group);
        assertEquals(GroupLessonActivity.class.getName(), nextName(choice));
        click(choice, R.id.llyt_action_oppoint_choice_person);
        assertEquals(HomePersonalTrainerActivity.class.getName(), nextName(choice));
        click(choice, R.id.llyt_action_oppoint_choice_pro);
        assertEquals(HomeAttentionLessonActivity.class.getName(), nextName(choice));
    }

    /**
     * Opens the booking list in personal mode and waits until the server's rows are bound, using
     * the second lesson as the marker.
     */
    private static ActionMeLessonListActivity personalLessons() {
        Intent intent = new Intent().putExtra(AppConfig.fromTypeKey, ActionMeLessonListActivity.TYPE_PERSONAL);
        ActionMeLessonListActivity list = start(ActionMeLessonListActivity.class, intent);
        waitFor(() -> texts(list.findViewById(R.id.rv_action_oppoint_list)).contains("减脂私教课"));
        return list;
    }

    @Test
    public void personalLessonsListOpensTheDetailAndTheBookingOfABookableLesson() {
        ActionMeLessonListActivity list = personalLessons();
        String rows = texts(list.findViewById(R.id.rv_action_oppoint_list));
        // Each row reads "name - trainer", then lessons taken out of the total: 3 of 10 for one
        // lesson and 8 of 8 for the other.
        assertTrue(rows, rows.contains("增肌私教课 - 张教练\n已上3节 / 共10节"));
        assertTrue(rows, rows.contains("减脂私教课 - 刘教练\n已上8节 / 共8节"));

        tap(rowShowing(list.findViewById(R.id.rv_action_oppoint_list), "增肌私教课"));
        assertEquals(ActionMePersonalLessonDetailActivity.class.getName(), nextName(list));
        // Within a row, the status label opens the booking screen, while a tap on the row itself
        // opens the detail.
        rowShowing(list.findViewById(R.id.rv_action_oppoint_list), "增肌私教课").findViewById(R.id.tv_item_action_oppoint_status).performClick();
        assertEquals(ActionToAppointMePersonalLessonActivity.class.getName(), nextName(list));
    }

    @Test
    public void personalLessonDetailBooksWhenFreeAndCancelsWhenBooked() {
        ActionMeLessonListActivity list = personalLessons();
        tap(rowShowing(list.findViewById(R.id.rv_action_oppoint_list), "增肌私教课"));
        // The detail is built through a controller rather than next() so that the test can later
        // pause and resume it to make it reload.
        ActivityController<ActionMePersonalLessonDetailActivity> controller = Robolectric.buildActivity(
                ActionMePersonalLessonDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        ActionMePersonalLessonDetailActivity detail = controller.get();
        waitFor(() -> !text(root(detail), R.id.tv_appoint_personal_detail_info_name).isEmpty());
        assertEquals("增肌私教课 - 张教练", text(root(detail), R.id.tv_appoint_personal_detail_info_name));
        // The detail counts the lesson in progress as "第3节" while the list says 3 taken, so both
        // are read from the same 3 of 10.
        assertEquals("第3节 / 共10节", text(root(detail), R.id.tv_appoint_personal_detail_info_now));
        click(detail, R.id.tv_appoint_personal_detail_to);
        assertEquals(ActionToAppointMePersonalLessonActivity.class.getName(), nextName(detail));

        // LocalDate's toString gives yyyy-MM-dd, so this reads as tomorrow's date at 10:00:00, the
        // format the server takes.
        String at = new LocalDate().plusDays(1) + " 10:00:00";
        // Books course 1 directly on the server, where a code of 0 means it was accepted, so the
        // screen has a booking to find on its reload.
        assertEquals(0, postAsMember("appointment_course", ",\"course_id\":1,\"start_time\":\"" + at + "\"").get("code").getAsInt());
        controller.pause().resume();
        waitFor(() -> text(root(detail), R.id.tv_appoint_personal_detail_info_time).endsWith("10:00"));
        assertEquals("已预约", text(root(detail), R.id.tv_appoint_personal_detail_to));
        // While a booking is held, the same button cancels it; the server then reports status 1,
        // the unbooked state, for course 1.
        click(detail, R.id.tv_appoint_personal_detail_to);
        waitFor(() -> !text(root(detail), R.id.tv_appoint_personal_detail_to).equals("已预约"));
        assertEquals(1, postAsMember("my_personal_courses_detail", ",\"course_id\":1").getAsJsonObject("data").get("status").getAsInt());
    }

    @Test
    public void bookingAPersonalLessonSendsThePickedTimeAndCloses() {
        ActionMeLessonListActivity list = personalLessons();
        rowShowing(list.findViewById(R.id.rv_action_oppoint_list), "增肌私教课").findViewById(R.id.tv_item_action_oppoint_status).performClick();
        ActionToAppointMePersonalLessonActivity book = (ActionToAppointMePersonalLessonActivity) next(list);
        waitFor(() -> !text(root(book), R.id.tv_action_to_appoint_time_start).isEmpty());
        String day = text(root(book), R.id.tv_action_to_appoint_day);
        // The start time defaults to 09:00 and the end is 50 minutes after it, giving 09:50; after
        // 15:00 is picked the end becomes 15:50.
        assertEquals("09:00", text(root(book), R.id.tv_action_to_appoint_time_start));
        assertEquals("09:50", text(root(book), R.id.tv_action_to_appoint_time_end));

        click(book, R.id.tv_action_to_appoint_time_start);
        // The time picker is a dialog fragment found by its "hour_minute" tag, and its two
        // NumberPickers are set before the confirm tap.
        TimePickerDialog picker = (TimePickerDialog) book.getSupportFragmentManager().findFragmentByTag("hour_minute");
        ((NumberPicker) picker.getView().findViewById(R.id.np_picker_time_hour)).setValue(15);
        ((NumberPicker) picker.getView().findViewById(R.id.np_picker_time_minute)).setValue(0);
        tap(picker.getView().findViewById(R.id.tv_picker_time_sure));
        assertEquals("15:00", text(root(book), R.id.tv_action_to_appoint_time_start));
        assertEquals("15:50", text(root(book), R.id.tv_action_to_appoint_time_end));

        click(book, R.id.tv_action_to_appoint_buy);
        // The booking screen closes once the server has accepted the booking, and the success
        // toast follows.
        waitFor(book::isFinishing);
        assertEquals("预约成功", toast());
        JsonObject lesson = postAsMember("my_personal_courses_detail", ",\"course_id\":1").getAsJsonObject("data");
        // Status 5 is what the server reports after this booking, while the cancelled lesson above
        // read 1.
        assertEquals(5, lesson.get("status").getAsInt());
        assertTrue(lesson.get("course_date").getAsString(), lesson.get("course_date").getAsString().endsWith(" 15:00"));
        // course_date is formatted like yyyy-MM-dd HH:mm, so characters 5 to 9 are the month and
        // day, and the day label picked on screen must end with them.
        assertTrue(day, day.endsWith(lesson.get("course_date").getAsString().substring(5, 10)));
    }

    @Test
    public void sportNotesTabsLoadAllTeamAndPersonalRecords() {
        HomeActivity home = actionTab();
        // The first count's link opens sport notes on its all-records tab, which lists the stores
        // visited.
        click(home, R.id.tv_person_trainer_fuc_one);
        Activity notes = next(home);
        waitFor(() -> texts(notes.findViewById(R.id.rv_action_sport)).contains("乐趣健身 越秀店"));
        assertTrue(texts(notes.findViewById(R.id.rv_action_sport)).contains("乐趣健身 天河店"));

        click(notes, R.id.tv_person_trainer_fuc_two_show);
        waitFor(() -> texts(notes.findViewById(R.id.rv_action_team)).contains("流瑜伽"));
        String team = texts(notes.findViewById(R.id.rv_action_team));
        // The team tab lists group classes only, without personal lessons.
        assertTrue(team, team.contains("燃脂单车") && !team.contains("增肌私教课"));

        click(notes, R.id.tv_person_trainer_fuc_three);
        waitFor(() -> texts(notes.findViewById(R.id.rv_action_personal)).contains("增肌私教课"));
        String personal = texts(notes.findViewById(R.id.rv_action_personal));
        // The personal tab lists personal lessons only and hides the team list.
        assertTrue(personal, !personal.contains("燃脂单车"));
        assertEquals(View.GONE, notes.findViewById(R.id.rv_action_team).getVisibility());
    }

    @Test
    public void measurementPointsShowTheirEmptyText() {
        HomeActivity home = actionTab();
        click(home, R.id.tv_action_body_measu_point);
        Activity points = next(home);
        // This member has no measurement points, so the screen shows its no-content string.
        assertEquals(points.getString(R.string.action_measu_point_no_content), text(root(points), R.id.tv_no_blank));
    }

    /** Reads the picked picture from its stream, where Robolectric's own getBitmap gives a blank one. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Pairs with pickQrPicture's registerInputStream: the stream registered under the URI
            // is decoded into the bitmap the scanner reads.
            return BitmapFactory.decodeStream(resolver.openInputStream(uri));
        }
    }

    /** The device's camera, which serves one client: a second open fails until the first releases it. */
    @Implements(Camera.class)
    public static class ShadowDeviceCamera extends ShadowCamera {
        /**
         * Static, so it follows the one camera across every Camera instance: open throws while it
         * is set and release clears it.
         */
        private static boolean held;

        @Implementation
        protected static Camera open() {
            if (held) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            held = true;
            // The real open is left to ShadowCamera, so the camera returned still records its
            // parameters and its release.
            return ShadowCamera.open();
        }

        @Override
        @Implementation
        protected void release() {
            held = false;
            super.release();
        }
    }

    /** Picks a picture of a QR code of the text in the scan screen, as the gallery would return it. */
    private static void pickQrPicture(CaptureActivity capture, String text) {
        // The open-picture icon starts a content-picker intent for a result, which is captured
        // here and answered below.
        click(capture, R.id.iv_top_openpicture);
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes the text into a 300 by 300 QR bitmap and stores it as PNG, which is lossless, so
        // the 100 quality value has no effect.
        QrCodeEncoder.createQrCode(text, 300, 300, null).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The URI's last segment comes from the text's hash, so different texts get their own
        // URIs.
        Uri uri = Uri.parse("content://media/external/images/media/" + Math.abs(text.hashCode()));
        shadowOf(capture.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Running the main looper lets the screen decode the picture and act on its code before
        // the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CaptureActivity scanScreen() {
        HomeActivity home = actionTab();
        click(home, R.id.iv_scan);
        return (CaptureActivity) next(home);
    }

    @Test
    @Config(shadows = {ShadowMedia.class, ShadowDeviceCamera.class})
    public void groupCourseCodeSignsInTodaysBookingAtThatStore() {
        CaptureActivity capture = scanScreen();
        // The preview's surface appears and the scanner opens the camera; the light switches its torch.
        shadowOf(capture.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        // Calling each surface callback stands in for the preview surface appearing, which is the
        // point at which the scanner opens the camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Camera camera = capture.getCameraManager().getCamera();
        // Each tap on the light flips the torch; the third tap leaves it on so that the close path
        // below has to turn it off.
        click(capture, R.id.iv_top_light);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        click(capture, R.id.iv_top_light);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        click(capture, R.id.iv_top_light);

        // A code whose store part is not numeric is rejected without a message, and the screen
        // stays open.
        pickQrPicture(capture, "com.belmelio.group#store1#A1");
        assertFalse(capture.isFinishing());
        pickQrPicture(capture, "com.belmelio.group#1#A1");
        // Store 1 is valid, but the member has no group booking today, so the server's no-sign-in
        // message is shown.
        waitFor(() -> "没有可签到的团课".equals(toast()));
        assertFalse(capture.isFinishing());

        // Subscribing to course 100 gives the member a group class today, so the same code now
        // signs in.
        assertEquals(0, postAsMember("subscribe_course", ",\"course_id\":100").get("code").getAsInt());
        pickQrPicture(capture, "com.belmelio.group#1#A1");
        waitFor(capture::isFinishing);
        assertEquals("签到成功：燃脂单车", toast());
        // The team count was 2 in the summary, so the sign-in added one record.
        assertEquals(3, postAsMember("my_sport", "").getAsJsonObject("data").get("team_count").getAsInt());
        // Closing put the torch out; the pause releases the camera.
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(capture);
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    @Config(shadows = ShadowMedia.class)
    public void personalCourseCodeSignsInTheBookedLesson() {
        String at = new LocalDate().plusDays(1) + " 10:00:00";
        assertEquals(0, postAsMember("appointment_course", ",\"course_id\":1,\"start_time\":\"" + at + "\"").get("code").getAsInt());
        CaptureActivity capture = scanScreen();
        // A personal code with a third part is not accepted; the two-part form with course id 1
        // signs in the lesson booked above.
        pickQrPicture(capture, "com.belmelio.pravite#1#A1");
        assertFalse(capture.isFinishing());
        pickQrPicture(capture, "com.belmelio.pravite#1");
        waitFor(capture::isFinishing);
        // The lesson was 3 of 10 before, so this sign-in is reported as lesson 4.
        assertEquals("签到成功：增肌私教课 第4节", toast());
    }

    @Test
    @Config(shadows = ShadowMedia.class)
    public void otherCodeShowsTheNoMatchMessage() {
        CaptureActivity capture = scanScreen();
        // A code matching neither prefix shows the no-match tip and closes the scan screen.
        pickQrPicture(capture, "https://example.com/hello");
        assertEquals(capture.getString(R.string.capture_scan_no_match_tip), toast());
        assertTrue(capture.isFinishing());
    }
}
