/*
 * Robolectric tests of the store screens: the all-stores list, a store's detail with its trainers
 * and per-day lessons, and the city-wide group-lesson list. The day tabs are backed by fragments
 * tagged with their index in a "fragmentTag" argument. day selects a tab, waits until its page
 * shows either the empty text or loaded rows, and returns that content. page and lessons locate
 * the tab's fragment view and its list. courseOf reads the course name carried by the next
 * course-detail intent.
 */
package com.belmelio.leque.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmelio.leque.AppTest;
import com.belmelio.leque.R;
import com.belmelio.leque.common.activity.ActivityMapView;
import com.belmelio.leque.home.activity.ChoiseLocalPositionActivity;
import com.belmelio.leque.home.activity.CourseDetailActivity;
import com.belmelio.leque.home.activity.GroupLessonActivity;
import com.belmelio.leque.home.activity.HomePersonalTrainerActivity;
import com.belmelio.leque.home.activity.ShopDetailActivity;
import com.belmelio.leque.home.activity.ShopStoreAllActivity;
import com.belmelio.leque.home.fragment.HomeFragment;
import com.belmelio.leque.home.model.CourseModel;
import com.belmelio.leque.home.model.response.RpsLocalModel;

import org.junit.Test;

public class StoresTest extends AppTest {

    /** The lesson list of day tab i, once selected and loaded (its rows, or the empty text). */
    private static String day(Activity screen, int i) {
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(i).select();
        // A page counts as loaded once it exists and shows either the empty text or the "--"
        // marker; until then page may return null, which the first condition guards.
        waitFor(() -> page(screen, i) != null && (texts(page(screen, i)).contains("暂没有课程") || texts(page(screen, i)).contains("--")));
        // An empty day returns exactly "暂没有课程", so callers can compare with assertEquals;
        // otherwise the result is the list's text.
        return texts(page(screen, i)).contains("暂没有课程") ? "暂没有课程" : listed(lessons(screen, i));
    }

    /** The view of day tab i's page, once created. */
    private static View page(Activity screen, int i) {
        for (Fragment f : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments()) {
            // Fragments without arguments are skipped, and the default of -1 never matches a tab
            // index. A page whose view is not created yet is also passed over, so the result stays
            // null until then.
            if (f.getArguments() != null && f.getArguments().getInt("fragmentTag", -1) == i && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static RecyclerView lessons(Activity screen, int i) {
        if (page(screen, i) == null) {
            // Fails with the page index instead of a NullPointerException when the tab's page does
            // not exist yet.
            throw new AssertionError("no page " + i);
        }
        return page(screen, i).findViewById(R.id.rv_home_group_lesson);
    }

    private static String courseOf(Activity from) {
        Intent intent = nextIntent(from, CourseDetailActivity.class);
        // The course arrives as a CourseModel extra under "PARAMETER_COURSE_DETARIL".
        return ((CourseModel) intent.getSerializableExtra("PARAMETER_COURSE_DETARIL")).getCourse_name();
    }

    @Test
    public void allStoresListEveryStoreAndOpenDetailMapAndLocationChoice() {
        HomeFragment tab = homeTab();
        tap(tab.getView().findViewById(R.id.tv_home_near_all));
        Activity all = next(tab.getActivity());
        assertTrue(all instanceof ShopStoreAllActivity);
        RecyclerView list = all.findViewById(R.id.rv_home_shop_store_all);
        // Requiring a row with the brand name first ensures rows are present before the whole list
        // text is read.
        rowShowing(list, "乐趣健身");
        String shown = listed(list);
        for (String store : new String[] {"天河店", "越秀店", "海珠店", "福田店"}) {
            assertTrue(shown, shown.contains(store));
        }
        tap(rowShowing(list, "福田店"));
        Intent detail = nextIntent(all, ShopDetailActivity.class);
        // 福田店 carries id 4 in the detail extra.
        assertEquals(4, ((RpsLocalModel) detail.getSerializableExtra(ShopDetailActivity.shopDetailKey)).getId());
        tap(rowShowing(list, "福田店").findViewById(R.id.iv_item_near_local));
        assertEquals(ActivityMapView.class.getName(), nextName(all));
        click(all, R.id.toolbar_right_menu);
        assertEquals(ChoiseLocalPositionActivity.class.getName(), nextName(all));
    }

    @Test
    public void storeDetailShowsInfoTrainersAndEachDaysLessonsOfThatStore() {
        HomeFragment tab = homeTab();
        RecyclerView stores = tab.getView().findViewById(R.id.rv_home);
        tap(rowShowing(stores, "天河店"));
        Activity first = next(tab.getActivity());
        View root = root(first);
        // The manager's name showing marks the store detail as fetched; the title, address and
        // area are read only after that.
        waitFor(() -> texts(root).contains("陈经理"));
        assertEquals("乐趣健身 天河店", text(root, R.id.tv_title));
        assertEquals("广州市天河区体育西路100号", text(root, R.id.tv_title_sub));
        assertEquals("1200m²", text(root, R.id.tv_shop_detail_introduce_area));
        assertTrue(texts(root.findViewById(R.id.rv_shop_detail_person_num)).contains("张教练"));

        // Tab 0 is today and tab 1 is tomorrow; at this store 核心力量 runs only today.
        String today = day(first, 0);
        assertTrue(today, today.contains("燃脂单车") && today.contains("核心力量"));
        String tomorrow = day(first, 1);
        assertTrue(tomorrow, tomorrow.contains("燃脂单车") && !tomorrow.contains("核心力量"));
        tap(rowShowing(lessons(first, 1), "燃脂单车"));
        assertEquals("燃脂单车", courseOf(first));
        tap(rowShowing(root.findViewById(R.id.rv_shop_detail_person_num), "张教练"));
        Intent trainers = nextIntent(first, HomePersonalTrainerActivity.class);
        // The trainers screen receives the store id as a long extra: 天河店 is store 1, and 0 is only
        // the default when the extra is missing.
        assertEquals(1L, trainers.getLongExtra("PARAMEATER_STORE_ID", 0));

        // a second store opened after the first shows its own lessons
        tap(rowShowing(stores, "海珠店"));
        // A second detail activity for 海珠店 must show its own lessons, not the ones loaded for the
        // first store.
        Activity second = next(tab.getActivity());
        waitFor(() -> text(root(second), R.id.tv_title).equals("乐趣健身 海珠店"));
        // 海珠店 has no lessons today, so day returns the exact empty text.
        assertEquals("暂没有课程", day(second, 0));
        String next = day(second, 1);
        assertTrue(next, next.contains("搏击操") && !next.contains("燃脂单车"));
    }

    @Test
    public void groupLessonsShowEachDaysCoursesOfTheCitysStores() {
        HomeFragment tab = homeTab();
        tap(tab.getView().findViewById(R.id.tv_lession_group));
        Activity lessons = next(tab.getActivity());
        assertTrue(lessons instanceof GroupLessonActivity);
        String today = day(lessons, 0);
        assertTrue(today, today.contains("燃脂单车") && today.contains("核心力量") && today.contains("流瑜伽"));
        // Today's city list gathers courses from several stores but leaves out those that run only
        // tomorrow.
        assertFalse(today, today.contains("搏击操") || today.contains("拳击入门"));
        String tomorrow = day(lessons, 1);
        assertTrue(tomorrow, tomorrow.contains("搏击操") && !tomorrow.contains("核心力量"));
        tap(rowShowing(lessons(lessons, 1), "搏击操"));
        assertEquals("搏击操", courseOf(lessons));
    }
}
