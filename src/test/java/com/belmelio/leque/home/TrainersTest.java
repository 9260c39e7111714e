/*
 * Robolectric tests of the personal-trainer screens reached from the home tab: the trainer list
 * and its refresh, and a trainer's detail with course selection and a price total. They also cover
 * the photo and certificate pages, the seven-day availability, the purchase screen with its lesson
 * count and place choice, and the comments placeholder. trainerList waits for the third trainer's
 * name, and trainerDetail opens a list row and waits for the total, so each test starts from
 * loaded data. The purchase test runs the place-choice activity by hand, feeds its result back to
 * the buy screen, and reads the created order through CardsAndPayTest.
 */
package com.belmelio.leque.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import com.belmelio.leque.AppTest;
import com.belmelio.leque.R;
import com.belmelio.leque.setting.activity.SingleImageActivity;
import com.belmelio.leque.home.activity.HomePersonalTrainerActivity;
import com.belmelio.leque.home.activity.HomePersonalTrainerDetailActivity;
import com.belmelio.leque.home.activity.HomeTrainerDetailLessonBuyActivity;
import com.belmelio.leque.home.activity.PayMoneyActivity;
import com.belmelio.leque.home.activity.PersonalTrainerCourseDetailActivity;
import com.belmelio.leque.home.activity.TrainerDetailLessonPlaceChoiceActivity;
import com.belmelio.leque.home.fragment.HomeFragment;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class TrainersTest extends AppTest {

    private static Activity trainerList() {
        HomeFragment tab = homeTab();
        tap(tab.getView().findViewById(R.id.tv_lession_person));
        Activity list = next(tab.getActivity());
        // 周教练 comes last of the three trainers, so waiting on that name means the list has loaded.
        waitFor(() -> texts(root(list)).contains("周教练"));
        return list;
    }

    /** The detail of the trainer in the list's row (1 = first). */
    private static Activity trainerDetail(int row) {
        Activity list = trainerList();
        // Row numbers are list positions, and position 0 is not a trainer, so row 1 is the first
        // trainer.
        row(list, R.id.rv_home_personal_trainer, row).performClick();
        Activity detail = next(list);
        // "合计" appears with the price total and is used as the sign that the detail is filled.
        waitFor(() -> texts(root(detail)).contains("合计"));
        return detail;
    }

    @Test
    public void trainerListRefreshesAndOpensDetail() {
        Activity list = trainerList();
        assertTrue(list instanceof HomePersonalTrainerActivity);
        assertTrue(texts(root(list)).matches("(?s).*张教练.*刘教练.*周教练.*"));

        RecyclerView rv = list.findViewById(R.id.rv_home_personal_trainer);
        // A stepped drag from y 10 to y 600 in 60 px moves, sent through dispatchTouchEvent so the
        // refresh layout can intercept it.
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 600; y += 60) {
            rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 600, 0));
        // Right after release the header shows the refreshing text; 1200 ms later it is back to
        // the pull prompt.
        assertTrue(texts(root(list)).contains("正在刷新..."));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(texts(root(list)).contains("下拉刷新"));
        // Three trainers plus two extra items.
        assertEquals(3 + 2, rv.getAdapter().getItemCount());

        row(list, R.id.rv_home_personal_trainer, 3).performClick();
        Activity detail = next(list);
        assertTrue(detail instanceof HomePersonalTrainerDetailActivity);
        waitFor(() -> text(root(detail), R.id.tv_person_trainer_detail_name).equals("周教练"));
    }

    @Test
    public void trainerDetailShowsTrainerAndSelectsCourse() {
        Activity detail = trainerDetail(1);
        String shown = texts(root(detail));
        assertTrue(shown, shown.contains("张教练") && shown.contains("增肌塑形") && shown.contains("乐趣健身 越秀店")
                && shown.contains("14:00-21:00"));
        // These three counters sit on the entries that open comments, photos and certificates in
        // the tests below.
        assertEquals("12", text(root(detail), R.id.tv_person_trainer_fuc_one));
        assertEquals("3", text(root(detail), R.id.tv_person_trainer_fuc_two));
        assertEquals("2", text(root(detail), R.id.tv_person_trainer_fuc_three));
        // The total starts from the preselected course in row 2.
        assertEquals("合计：¥3000.00", text(root(detail), R.id.tv_personal_trainer_price));
        assertEquals(5f, ((RatingBar) detail.findViewById(R.id.rb_item_person_trainer_detail)).getRating(), 0f);

        // Checking row 3, 体态矫正课 at 260.00 a lesson, sets the total to 1300.00 and unchecks row 2,
        // so only one course is selected at a time.
        View second = row(detail, R.id.rv_home_personal_trainer_detail, 3);
        assertEquals("体态矫正课\n¥260.00/节\n", texts(second));
        second.findViewById(R.id.cb_item_trainer_detail).performClick();
        assertEquals("合计：¥1300.00", text(root(detail), R.id.tv_personal_trainer_price));
        assertTrue(((CheckBox) row(detail, R.id.rv_home_personal_trainer_detail, 3).findViewById(R.id.cb_item_trainer_detail)).isChecked());
        assertFalse(((CheckBox) row(detail, R.id.rv_home_personal_trainer_detail, 2).findViewById(R.id.cb_item_trainer_detail)).isChecked());

        // Clicking the row itself, not its checkbox, opens the course detail, which shows 3000.00,
        // the total of row 2's course.
        row(detail, R.id.rv_home_personal_trainer_detail, 2).performClick();
        Activity course = next(detail);
        assertTrue(course instanceof PersonalTrainerCourseDetailActivity);
        assertEquals("合计：¥3000.00", text(root(course), R.id.tv_personal_trainer_price));
        click(course, R.id.tv_personal_trainer_buy);
        assertEquals(HomeTrainerDetailLessonBuyActivity.class.getName(), nextName(course));
    }

    @Test
    public void photosOpenFullImageAndNoCertificatesShowEmptyText() {
        Activity detail = trainerDetail(2);
        click(detail, R.id.tv_person_trainer_fuc_two);
        Activity photos = next(detail);
        // Trainer 2 has one photo, so the empty layout stays hidden.
        waitFor(() -> ((RecyclerView) photos.findViewById(R.id.rv_home_trainer_pic)).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, photos.findViewById(R.id.layout_no_blank).getVisibility());
        row(photos, R.id.rv_home_trainer_pic, 0).performClick();
        Intent image = nextIntent(photos, SingleImageActivity.class);
        // The image URL is matched within the extras' string form, not under a named key.
        assertTrue(image.getExtras().toString().contains("http://images.example/trainer/2/p1.jpg"));

        click(detail, R.id.tv_person_trainer_fuc_three);
        Activity certificates = next(detail);
        // Trainer 2 has no certificates, so once loaded the empty layout turns visible with
        // "暂无证书".
        waitFor(() -> certificates.findViewById(R.id.layout_no_blank).getVisibility() == View.VISIBLE);
        assertEquals("暂无证书", text(root(certificates), R.id.tv_no_blank));
    }

    @Test
    public void aPageOfPhotosThatFailedToLoadIsAskedForAgain() {
        Activity detail = trainerDetail(3);
        click(detail, R.id.tv_person_trainer_fuc_two);
        Activity photos = next(detail);
        RecyclerView grid = photos.findViewById(R.id.rv_home_trainer_pic);
        // Trainer 3's first page has 18 photos; reaching position 17, the last one, asks for the
        // next page.
        waitFor(() -> grid.getAdapter().getItemCount() == 18);
        // the network is lost while the user scrolls to the last photo, so the next page fails
        String shown = String.valueOf(toast());
        // The wait for a changed toast stays inside offline so the page request fails before the
        // network returns; String.valueOf lets a null toast compare as text.
        offline(() -> {
            row(photos, R.id.rv_home_trainer_pic, 17);
            waitFor(() -> !shown.equals(String.valueOf(toast())));
        });
        // once the loading footer has closed, up through the photos and down again to the last one, that page loads
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // Moving to positions 0, 8 and 17 leaves the end of the grid and returns to it; the
        // retried page adds one photo, taking the count from 18 to 19.
        for (int position : new int[] {0, 8, 17}) {
            row(photos, R.id.rv_home_trainer_pic, position);
        }
        waitFor(() -> grid.getAdapter().getItemCount() == 19);
    }

    @Test
    public void sevenDayAvailabilityShowsEachDayAndBuys() {
        Activity detail = trainerDetail(1);
        click(detail, R.id.tv_home_trainer_detail_look);
        Activity days = next(detail);
        RecyclerView rv = days.findViewById(R.id.rv_home_trainer_seven_day);
        // Eight items: row 1 is today and row 7 is six days later, both dated MM-dd from the
        // device clock.
        waitFor(() -> rv.getAdapter().getItemCount() == 8);
        String today = DateTimeFormatter.ofPattern("MM-dd").format(LocalDate.now());
        assertTrue(texts(row(days, R.id.rv_home_trainer_seven_day, 1)).startsWith("今天 " + today));
        String last = DateTimeFormatter.ofPattern("MM-dd").format(LocalDate.now().plusDays(6));
        assertTrue(texts(row(days, R.id.rv_home_trainer_seven_day, 7)).contains(last));
        click(days, R.id.tv_personal_trainer_buy);
        assertEquals(HomeTrainerDetailLessonBuyActivity.class.getName(), nextName(days));
    }

    @Test
    public void buyingLessonsKeepsTheLeastCountTakesThePlaceAndOpensPay() {
        login();
        Activity detail = trainerDetail(1);
        click(detail, R.id.tv_personal_trainer_buy);
        Activity buy = next(detail);
        View root = root(buy);
        assertEquals("增肌私教课", text(root, R.id.tv_trainer_lesson_buy_name));
        // The count starts at the least allowed, 10; at 300.00 a lesson that totals 3000.00.
        assertEquals("10", text(root, R.id.et_trainer_lesson_num));
        assertEquals("合计：¥3000.00", text(root, R.id.tv_personal_trainer_price));

        assertTrue(buy.findViewById(R.id.et_trainer_lesson_num).isFocusable());
        // The sub button never takes the count under 10. Two adds give 12 and 3600.00, and two
        // subs return it to 10 and 3000.00 with the least-count toast.
        click(buy, R.id.tv_trainer_lesson_num_sub);
        click(buy, R.id.tv_trainer_lesson_num_add);
        click(buy, R.id.tv_trainer_lesson_num_add);
        assertEquals("12", text(root, R.id.et_trainer_lesson_num));
        assertEquals("合计：¥3600.00", text(root, R.id.tv_personal_trainer_price));
        click(buy, R.id.tv_trainer_lesson_num_sub);
        click(buy, R.id.tv_trainer_lesson_num_sub);
        assertEquals("10", text(root, R.id.et_trainer_lesson_num));
        assertEquals("合计：¥3000.00", text(root, R.id.tv_personal_trainer_price));
        assertEquals("最少购买10节课", toast());
        click(buy, R.id.tv_trainer_lesson_num_sub);
        assertEquals("10", text(root, R.id.et_trainer_lesson_num));

        click(buy, R.id.tv_personal_trainer_buy);
        // The buy screen starts the place choice for a result with request code 1001; request is
        // kept to start that activity and to route its result back.
        Intent request = shadowOf(buy).getNextStartedActivity();
        assertEquals(1001, shadowOf(buy).getNextStartedActivityForResult().requestCode);
        assertEquals(TrainerDetailLessonPlaceChoiceActivity.class.getName(), request.getComponent().getClassName());
        // The place activity is started by hand with a copy of the request. receiveResult then
        // delivers its result to the buy screen, matched to the request code of that intent.
        Activity places = start(TrainerDetailLessonPlaceChoiceActivity.class, new Intent(request));
        waitFor(() -> texts(root(places)).contains("乐趣健身 越秀店"));
        // Choosing row 2 finishes the place screen with RESULT_OK, and the buy screen then shows
        // 越秀店.
        row(places, R.id.rv_place_choice, 2).performClick();
        assertTrue(places.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(places).getResultCode());
        shadowOf(buy).receiveResult(request, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        assertEquals("乐趣健身 越秀店", text(root, R.id.tv_trainer_lesson_appoint_choice));

        click(buy, R.id.tv_personal_trainer_buy);
        // The pay screen starts only after an asynchronous step, so the test waits for a started
        // activity first.
        waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Activity pay = next(buy);
        assertTrue(pay instanceof PayMoneyActivity);
        assertEquals("¥3000.00", text(root(pay), R.id.tv_pay_money_show));
        // The order recorded for the pay screen's order id names the course and trainer.
        JsonObject order = CardsAndPayTest.onOrder("order_view", CardsAndPayTest.orderId(pay));
        assertEquals("增肌私教课（张教练）", order.get("goods_name").getAsString());
        assertEquals(1, order.get("status").getAsInt());

        // a count cleared and typed digit by digit, its first digit under the least count, stays as typed
        EditText count = buy.findViewById(R.id.et_trainer_lesson_num);
        count.setText("");
        // Committing text through an InputConnection changes the field one digit at a time. The
        // count therefore passes through "1", under the least count, and must stay as typed; 15
        // lessons at 300.00 total 4500.00.
        InputConnection keys = count.onCreateInputConnection(new EditorInfo());
        keys.commitText("1", 1);
        keys.commitText("5", 1);
        assertEquals("15", text(root, R.id.et_trainer_lesson_num));
        assertEquals("合计：¥4500.00", text(root, R.id.tv_personal_trainer_price));
    }

    @Test
    public void commentsShowTitleAndEmptyState() {
        Activity detail = trainerDetail(1);
        click(detail, R.id.tv_person_trainer_fuc_one);
        Activity comments = next(detail);
        assertEquals("学员评价", text(root(comments), R.id.toolbar_title));
        // Comments is a placeholder page: the empty layout shows the not-yet-open text.
        assertEquals(View.VISIBLE, comments.findViewById(R.id.layout_no_blank).getVisibility());
        assertEquals("该功能暂未开放", text(root(comments), R.id.tv_no_blank));
    }
}
