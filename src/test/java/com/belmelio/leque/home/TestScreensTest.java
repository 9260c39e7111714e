/*
 * Robolectric tests of the development screens reached from MainActivity and of placeholder
 * screens filled with generated data. The swipe-list test drags the list by calling onTouchEvent
 * directly, advances the main looper's clock with idleFor so refresh and load-more delays finish,
 * and checks the adapter count after each step. One case starts a refresh while a scroll to the
 * end is pending. The placeholder test checks empty texts, generated city lists and single-choice
 * checkboxes.
 */
package com.belmelio.leque.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.belmelio.leque.AppTest;
import com.belmelio.leque.R;
import com.belmelio.leque.home.activity.ChoiseLocalPositionActivity;
import com.belmelio.leque.home.activity.HomeAttentionLessonActivity;
import com.belmelio.leque.home.activity.LocalPositionActivity;
import com.belmelio.leque.home.activity.MainActivity;
import com.belmelio.leque.home.fragment.HomeFragment;
import com.belmelio.leque.test.TestGlideActivity;

import org.junit.Test;

import java.time.Duration;

public class TestScreensTest extends AppTest {

    private static void idleFor(long millis) {
        // Runs the main-looper tasks due within the given span, so delayed posts fire without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // The event goes straight to the view's onTouchEvent, bypassing dispatch and interception
        // by parents; x is always 100 and down time equals event time.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    @Test
    public void theTestHubOpensGlideAndAListThatRefreshesAndLoadsUntilNoMore() {
        MainActivity hub = start(MainActivity.class);
        click(hub, R.id.btn_toGlideView);
        Activity glide = next(hub);
        assertTrue(glide instanceof TestGlideActivity);
        assertTrue(glide.findViewById(R.id.iv_showview_006) != null);

        click(hub, R.id.btn_toSwipeLoadRecycle);
        Activity swipe = next(hub);
        RecyclerView list = swipe.findViewById(R.id.rv_show_view);
        touch(list, MotionEvent.ACTION_DOWN, 0);
        touch(list, MotionEvent.ACTION_MOVE, 600);
        touch(list, MotionEvent.ACTION_UP, 600);
        idleFor(1500);
        // refresh header, the added header, 100 rows, footer
        assertEquals(103, list.getAdapter().getItemCount());
        // After one refresh the count of 103 is the refresh header, the added header, 100 rows and
        // the footer.
        assertTrue(texts(list).contains("item0after 1 times of refresh"));

        // three loads, then one more scroll to the end that loads nothing
        for (int i = 0; i < 4; i++) {
            // Each pass scrolls to the last item and waits 3000 ms for a page. The three loads add
            // 15, 15 and 9 rows, reaching item139, and the fourth pass adds none and shows the
            // no-more text.
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            idleFor(3000);
        }
        // 100 + 15 + 15 + 9 = 139 rows, plus the three non-row items.
        assertEquals(100 + 15 + 15 + 9 + 3, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("item139"));
        assertTrue(texts(list).contains("没有更多的数据"));

        // refresh again and scroll to the end before the header resets: the next page still loads
        list.scrollToPosition(0);
        idleFor(100);
        touch(list, MotionEvent.ACTION_DOWN, 0);
        touch(list, MotionEvent.ACTION_MOVE, 600);
        touch(list, MotionEvent.ACTION_UP, 600);
        // The scroll to the end is issued before the 1500 ms idle, so it happens while the refresh
        // is still running. The refresh still brings the list back to 103, and a later scroll
        // loads a 15-row page, giving 118.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(1500);
        assertEquals(103, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(3000);
        assertEquals(103 + 15, list.getAdapter().getItemCount());
    }

    @Test
    public void placeholdersShowTheirEmptyStatesAndDummyLists() {
        HomeFragment homeFragment = homeTab();
        Activity home = homeFragment.getActivity();
        View tab = homeFragment.getView();
        tab.findViewById(R.id.tv_lession_profession).performClick();
        Activity attention = next(home);
        assertTrue(attention instanceof HomeAttentionLessonActivity);
        assertEquals("专注课程", text(root(attention), R.id.toolbar_title));
        assertEquals("暂时没有专注课程", text(root(attention), R.id.tv_no_blank));
        assertEquals(View.GONE, attention.findViewById(R.id.rv_home_comment_all).getVisibility());

        tab.findViewById(R.id.tv_show_local).performClick();
        Activity local = next(home);
        assertTrue(local instanceof LocalPositionActivity);
        RecyclerView cities = local.findViewById(R.id.rv_home_local);
        // Twelve generated cities plus two extra items.
        assertEquals(12 + 2, cities.getAdapter().getItemCount());
        assertTrue(texts(cities).contains("上海市0\n深圳市0\n上海市1"));
        click(local, R.id.iv_home_local_close);
        assertTrue(local.isFinishing());

        tab.findViewById(R.id.tv_home_near_all).performClick();
        Activity stores = next(home);
        click(stores, R.id.toolbar_right_menu);
        Activity choice = next(stores);
        assertTrue(choice instanceof ChoiseLocalPositionActivity);
        RecyclerView left = choice.findViewById(R.id.rv_choice_local_left);
        RecyclerView right = choice.findViewById(R.id.rv_choice_local_right);
        // At the start, left child 1 is checked. Clicking child 4 moves the single check there,
        // and the toast and right column follow index 4. Child indices equal positions only while
        // the list is unscrolled.
        assertTrue(((CheckBox) left.getChildAt(1)).isChecked());
        assertTrue(texts(right).contains("地级市1\n宁波市1\n地级市2\n宁波市2\n"));
        left.getChildAt(4).performClick();
        idleFor(100);
        assertFalse(((CheckBox) left.getChildAt(1)).isChecked());
        assertTrue(((CheckBox) left.getChildAt(4)).isChecked());
        assertTrue(toast().startsWith("4 "));
        assertTrue(texts(right).contains("地级市4\n宁波市4\n地级市5"));
        // A right-column item becomes checked when clicked.
        right.getChildAt(2).performClick();
        idleFor(100);
        assertTrue(((CheckBox) right.getChildAt(2)).isChecked());
    }
}
