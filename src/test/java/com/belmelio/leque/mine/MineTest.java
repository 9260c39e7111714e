/*
 * Walks the mine tab and the screens it opens, against a server rebuilt before each test because
 * the tests change the member's data. Each check acts as a member would: it clicks views, types
 * into fields and moves number pickers, then reads back labels, toasts or the intent of the next
 * started screen. Profile edits are confirmed by pausing and resuming the profile screen and
 * waiting for its labels to hold the new values. One test registers a second member to reach the
 * empty card list, and another logs out, which leaves the app's static token empty.
 */
package com.belmelio.leque.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.test.platform.app.InstrumentationRegistry;

import com.belmelio.leque.AppTest;
import com.belmelio.leque.R;
import com.belmelio.leque.action.activity.ActionMeLessonListActivity;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.home.activity.HomeActivity;
import com.belmelio.leque.mine.activity.MineCooperationActivity;
import com.belmelio.leque.mine.activity.MineInfoActivity;
import com.belmelio.leque.mine.activity.MineMemberCardsActivity;
import com.belmelio.leque.mine.activity.MineMessingActivity;
import com.belmelio.leque.mine.activity.MineOrderActivity;
import com.belmelio.leque.mine.activity.MineSettingActivity;
import com.belmelio.leque.mine.activity.MineSuggestActivity;
import com.belmelio.leque.setting.activity.LoginActivity;
import com.belmelio.leque.setting.activity.PasswordChangeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MineTest extends AppTest {

    /** A fresh stub server per test: the tests change the member's data. */
    @Before
    public void eachTestFromTheDataFile() {
        freshServer();
    }

    @Test
    public void mineTabShowsTheSummaryAndItsRowsOpenTheirScreens() {
        HomeActivity home = start(HomeActivity.class);
        View tab = mineTab(home);
        assertEquals("已加入120天", text(tab, R.id.tv_mine_info_time));
        // ids and opens are parallel arrays: the row at each index must start the screen class at
        // the same index.
        int[] ids = {R.id.iv_title_left, R.id.iv_title_right, R.id.rlyt_mine_info, R.id.tv_lession_body_build,
                R.id.tv_lession_person, R.id.tv_lession_attention, R.id.rlyt_mine_fuc_order, R.id.rlyt_mine_fuc_opinion,
                R.id.rlyt_mine_fuc_cooperation};
        Class<?>[] opens = {MineSettingActivity.class, MineMessingActivity.class, MineInfoActivity.class,
                MineMemberCardsActivity.class, ActionMeLessonListActivity.class, ActionMeLessonListActivity.class,
                MineOrderActivity.class, MineSuggestActivity.class, MineCooperationActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tab.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // screen that its own click started.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(opens[i].getName(), intent.getComponent().getClassName());
            if (opens[i] == ActionMeLessonListActivity.class) {
                // Both lesson rows open the same list screen. The personal row passes
                // TYPE_PERSONAL under fromTypeKey and the attention row passes TYPE_GROUP. The
                // default of 0 is what a missing extra would read as.
                assertEquals(ids[i] == R.id.tv_lession_person ? ActionMeLessonListActivity.TYPE_PERSONAL
                        : ActionMeLessonListActivity.TYPE_GROUP, intent.getIntExtra(AppConfig.fromTypeKey, 0));
            }
        }
        tab.findViewById(R.id.rlyt_mine_fuc_custom_service).performClick();
        // The customer-service row shows a confirm dialog with the service number. Confirming
        // starts ACTION_CALL with the number as digits only and closes the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("020-12345678"));
        dialog.findViewById(R.id.tv_dialog_confirm_positive).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02012345678", call.getDataString());
        assertFalse(dialog.isShowing());
    }

    /**
     * Waits until a dialog fragment with the tag is attached, then returns its view for the caller
     * to search for picker widgets.
     */
    private static View dialogView(MineInfoActivity info, String tag) {
        waitFor(() -> info.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /**
     * Pauses and resumes the same activity instance through the instrumentation, without
     * recreating it, so the test's references to its views stay valid.
     */
    private static void reload(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    @Test
    public void profileShowsEveryFieldAndPickersEditBirthdayHeightAndWeight() {
        HomeActivity home = start(HomeActivity.class);
        mineTab(home).findViewById(R.id.rlyt_mine_info).performClick();
        MineInfoActivity info = (MineInfoActivity) next(home);
        // The mobile label matching the test account's number is taken as the sign that the
        // profile has loaded.
        waitFor(() -> text(root(info), R.id.tv_mine_info_mobile).equals(MOBILE));
        View root = root(info);
        assertEquals("乐趣会员", text(root, R.id.tv_mine_info_nickname));
        assertEquals("男", text(root, R.id.tv_mine_info_sex));
        assertEquals("1990-05-20", text(root, R.id.tv_mine_info_birth));
        assertEquals("175 cm", text(root, R.id.tv_mine_info_height));
        assertEquals("68.5 kg", text(root, R.id.tv_mine_info_weight));
        assertEquals("乐趣会员", text(root, R.id.tv_mine_info_weixin));

        click(info, R.id.rlyt_mine_info_birth);
        View birth = dialogView(info, "year_month_day");
        ((NumberPicker) birth.findViewById(R.id.np_picker_time_year)).setValue(1995);
        ((NumberPicker) birth.findViewById(R.id.np_picker_time_month)).setValue(5);
        ((NumberPicker) birth.findViewById(R.id.np_picker_time_day)).setValue(1);
        // The month picker counts from zero, so year 1995, month 5 and day 1 are shown as
        // 1995-06-01.
        birth.findViewById(R.id.tv_picker_time_sure).performClick();
        waitFor(() -> text(root, R.id.tv_mine_info_birth).equals("1995-06-01"));

        click(info, R.id.rlyt_mine_info_height);
        View height = dialogView(info, "mine_info_height");
        NumberPicker wheel = height.findViewById(R.id.np_picker_wheel);
        // The height wheel opens at the stored height, 175 from the label 175 cm.
        assertEquals(175, wheel.getValue());
        wheel.setValue(180);
        height.findViewById(R.id.tv_picker_wheel_sure).performClick();
        waitFor(() -> text(root, R.id.tv_mine_info_height).equals("180 cm"));

        click(info, R.id.rlyt_mine_info_weight);
        View weight = dialogView(info, "mine_info_weight");
        wheel = weight.findViewById(R.id.np_picker_wheel);
        // The weight wheel holds whole kilograms. The stored 68.5 opens it at 68, and choosing 70
        // shows 70 kg with no decimal.
        assertEquals(68, wheel.getValue());
        wheel.setValue(70);
        weight.findViewById(R.id.tv_picker_wheel_sure).performClick();
        waitFor(() -> text(root, R.id.tv_mine_info_weight).equals("70 kg"));

        // All three edits must still be shown after the pause and resume.
        reload(info);
        waitFor(() -> text(root, R.id.tv_mine_info_weight).equals("70 kg") && text(root, R.id.tv_mine_info_height).equals("180 cm")
                && text(root, R.id.tv_mine_info_birth).equals("1995-06-01"));
    }

    @Test
    public void nicknameWithItsChecksAndSexAreEdited() {
        MineInfoActivity info = start(MineInfoActivity.class);
        View root = root(info);
        waitFor(() -> text(root, R.id.tv_mine_info_nickname).equals("乐趣会员"));
        click(info, R.id.rlyt_mine_info_nickname);
        Activity name = next(info);
        EditText input = name.findViewById(R.id.et_suggest);
        assertEquals("乐趣会员", input.getText().toString());
        // bad and tips are parallel. A blank name gives the empty tip; one character and nine
        // characters both give the length tip; a comma gives the punctuation tip. The
        // four-character name further down passes.
        String[] bad = {"  ", "乐", "一二三四五六七八九", "乐趣,会员"};
        int[] tips = {R.string.mine_update_nick_no_empty, R.string.mine_nick_num_no_match, R.string.mine_nick_num_no_match,
                R.string.mine_update_nick_no_puncta};
        for (int i = 0; i < bad.length; i++) {
            input.setText(bad[i]);
            click(name, R.id.btn_suggest_sub);
            assertEquals(name.getString(tips[i]), toast());
        }
        input.setText("健身达人");
        click(name, R.id.btn_suggest_sub);
        waitFor(name::isFinishing);
        assertEquals(name.getString(R.string.mine_update_nick_suc), toast());

        click(info, R.id.rlyt_mine_info_sex);
        Activity sex = next(info);
        // The sex screen marks the current value before any change.
        assertTrue(((CheckBox) sex.findViewById(R.id.cb_mine_info_male)).isChecked());
        // Tapping the female row closes the screen on its own; there is no confirm button.
        click(sex, R.id.rlyt_mine_info_female);
        waitFor(sex::isFinishing);

        reload(info);
        waitFor(() -> text(root, R.id.tv_mine_info_nickname).equals("健身达人") && text(root, R.id.tv_mine_info_sex).equals("女"));
        click(info, R.id.rlyt_mine_info_sex);
        sex = next(info);
        assertTrue(((CheckBox) sex.findViewById(R.id.cb_mine_info_female)).isChecked());
        // Tapping the box that is already checked also closes the screen.
        click(sex, R.id.cb_mine_info_female);
        assertTrue(sex.isFinishing());
    }

    @Test
    public void phoneIsChangedWithTheCodeSent() {
        MineInfoActivity info = start(MineInfoActivity.class);
        click(info, R.id.rlyt_mine_info_mobile);
        Activity phone = next(info);
        click(phone, R.id.tv_setting_register_get_identifying);
        // Asking for a code checks the phone field first: an empty field and then a seven-digit
        // number each give their own tip.
        assertEquals(phone.getString(R.string.login_phone_not_null), toast());
        type(phone, R.id.et_setting_register_phone, "1390013");
        click(phone, R.id.tv_setting_register_get_identifying);
        assertEquals(phone.getString(R.string.login_login_phone_form_error), toast());
        type(phone, R.id.et_setting_register_phone, "13900139000");
        click(phone, R.id.btn_setting_register_entry);
        // Submitting without a code is rejected even when the number is valid.
        assertEquals(phone.getString(R.string.login_indentify_not_null), toast());
        click(phone, R.id.tv_setting_register_get_identifying);
        // The test waits until the server holds a code for the new number, then types that code
        // back.
        waitFor(() -> server.lastCode("13900139000") != null);
        String code = server.lastCode("13900139000");
        // The wrong code changes only the first digit: to 2 if the code began with 1, otherwise to
        // 1. So 1234 becomes 2234 and 5678 becomes 1678, and the result always differs from the
        // sent code.
        type(phone, R.id.et_setting_register_identifying, (code.startsWith("1") ? "2" : "1") + code.substring(1));
        click(phone, R.id.btn_setting_register_entry);
        waitFor(() -> "验证码错误".equals(toast()));
        type(phone, R.id.et_setting_register_identifying, code);
        click(phone, R.id.btn_setting_register_entry);
        waitFor(phone::isFinishing);
        assertEquals("手机号已修改", toast());
        reload(info);
        waitFor(() -> text(root(info), R.id.tv_mine_info_mobile).equals("13900139000"));
    }

    @Test
    public void passwordIsChangedAfterItsChecks() {
        MineInfoActivity info = start(MineInfoActivity.class);
        click(info, R.id.rlyt_mine_change_pw);
        Activity pw = next(info);
        // Each row holds the original, new and confirm values for fill. The cases are an empty new
        // password, a three-letter one, and a confirmation that differs from the new password.
        String[][] bad = {{PASSWORD, "", ""}, {PASSWORD, "abc", "abc"}, {PASSWORD, "newpass123", "newpass321"}};
        int[] tips = {R.string.login_pw_not_null, R.string.login_pw_not_match, R.string.login_pw_inequality};
        for (int i = 0; i < bad.length; i++) {
            fill(pw, bad[i]);
            click(pw, R.id.btn_mine_change_pw_confirm);
            assertEquals(pw.getString(tips[i]), toast());
        }
        fill(pw, new String[]{"wrong123", "newpass123", "newpass123"});
        click(pw, R.id.btn_mine_change_pw_confirm);
        // A wrong original password passes the screen's own checks, is refused with the server's
        // message, and the screen stays open.
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(pw.isFinishing());
        fill(pw, new String[]{PASSWORD, "newpass123", "newpass123"});
        click(pw, R.id.btn_mine_change_pw_confirm);
        waitFor(pw::isFinishing);
        assertTrue(toast().startsWith("修改密码成功"));
    }

    /**
     * Types the values in order into the original, new and confirm fields, so values needs at
     * least three entries.
     */
    private static void fill(Activity pw, String[] values) {
        int[] ids = {R.id.et_mine_change_pw_original, R.id.et_mine_change_pw_new, R.id.et_mine_change_pw_confirm};
        for (int i = 0; i < ids.length; i++) {
            type(pw, ids[i], values[i]);
        }
    }

    /** Opens the screen that a row of the mine tab opens. */
    private Activity fromTab(int id) {
        HomeActivity home = start(HomeActivity.class);
        mineTab(home).findViewById(id).performClick();
        return next(home);
    }

    @Test
    public void memberCardsListTheMembersCardsOrShowTheEmptyState() {
        Activity cards = fromTab(R.id.tv_lession_body_build);
        RecyclerView list = cards.findViewById(R.id.rv_mine_card_member);
        waitFor(() -> texts(list).contains("年卡"));
        // The pattern must match the whole text, and (?s) lets the dots span lines. So exactly one
        // card is allowed: its name, then a start date and an end date joined by " -- ".
        assertTrue(texts(list).matches("(?s)年卡\\n\\d{4}-\\d\\d-\\d\\d -- \\d{4}-\\d\\d-\\d\\d\\n"));
        assertEquals(View.GONE, cards.findViewById(R.id.layout_no_blank).getVisibility());

        // A second member is registered through the server's endpoints, and its token replaces the
        // app's static token. The screen started next therefore loads as a member with no cards.
        post("send_message", "{\"mobile\":\"13900139000\"}");
        BaseApplication.token = post("mobile_register", "{\"mobile\":\"13900139000\",\"code\":\""
                + server.lastCode("13900139000") + "\",\"pwd\":\"abc12345\"}").getAsJsonObject("data").get("token").getAsString();
        Activity none = start(MineMemberCardsActivity.class);
        waitFor(() -> none.findViewById(R.id.layout_no_blank).getVisibility() == View.VISIBLE);
        assertEquals("暂无会员卡", text(root(none), R.id.tv_no_blank));
        assertEquals(View.GONE, none.findViewById(R.id.rv_mine_card_member).getVisibility());
    }

    @Test
    public void settingsShowAboutAgreementsAndOpenPasswordAndLogout() {
        MineSettingActivity settings = (MineSettingActivity) fromTab(R.id.iv_title_left);
        assertEquals("1.0", text(root(settings), R.id.mine_setting_about_ver));
        click(settings, R.id.rlyt_mine_setting_about);
        assertTrue(texts(root(next(settings))).contains("2017年成立于广州"));

        click(settings, R.id.rlyt_mine_setting_agreement);
        Activity agreements = next(settings);
        int[] rows = {R.id.rlyt_mine_setting_agreement_user, R.id.rlyt_mine_setting_agreement_personal, R.id.rlyt_mine_setting_agreement_course};
        int[] titles = {R.string.mine_setting_aggrement_user, R.string.mine_setting_agreement_personal_tea, R.string.mine_setting_agreement_course};
        // rows, titles and pages are parallel: each agreement row opens a web screen with its
        // title and a URL ending in its page name.
        String[] pages = {"user", "coach", "course"};
        for (int i = 0; i < rows.length; i++) {
            click(agreements, rows[i]);
            Activity page = next(agreements);
            assertEquals(page.getString(titles[i]), text(root(page), R.id.toolbar_title));
            String url = shadowOf((WebView) page.findViewById(R.id.web_base)).getLastLoadedUrl();
            // The URL is passed as the assertion message, so a failure prints it.
            assertTrue(url, url.endsWith("#/protocol/" + pages[i]));
        }

        click(settings, R.id.rlyt_pw_change_agreement);
        assertEquals(PasswordChangeActivity.class.getName(), nextName(settings));
        click(settings, R.id.rlyt_mine_setting_longin_off);
        // The wait is on the login screen being started; the token is checked only after that.
        waitFor(() -> LoginActivity.class.getName().equals(nextName(settings)));
        assertEquals("", BaseApplication.token);
    }

    @Test
    public void feedbackAndCooperationAreSentAfterTheirChecks() {
        Activity suggest = fromTab(R.id.rlyt_mine_fuc_opinion);
        EditText content = suggest.findViewById(R.id.et_suggest);
        // An entry of spaces only counts as empty.
        content.setText("   ");
        click(suggest, R.id.btn_suggest_sub);
        assertEquals(suggest.getString(R.string.mine_suggest_empty), toast());
        content.setText("希望增加夜间课程");
        // The counter shows the typed length against a limit of 200. The eight characters of the
        // feedback give 8/200.
        assertEquals("8/200", text(root(suggest), R.id.tv_suggest_num));
        click(suggest, R.id.btn_suggest_sub);
        waitFor(suggest::isFinishing);
        assertEquals("感谢您的反馈", toast());

        Activity join = fromTab(R.id.rlyt_mine_fuc_cooperation);
        // The cases are an empty name, an empty phone, and a ten-digit phone that fails the format
        // check.
        String[][] bad = {{"", "13900139000"}, {"王先生", ""}, {"王先生", "1390013900"}};
        int[] tips = {R.string.name_no_emp_tip, R.string.login_phone_not_null, R.string.login_login_phone_form_error};
        // The loop runs one pass past the end of bad. Passes 0 to 2 use the bad rows and check
        // their tips. The last pass types valid values and submits without a check, leaving the
        // wait below to confirm success.
        for (int i = 0; i <= bad.length; i++) {
            String[] values = i < bad.length ? bad[i] : new String[]{"王先生", "13900139000"};
            type(join, R.id.et_name, values[0]);
            type(join, R.id.et_phone, values[1]);
            click(join, R.id.btn_sub);
            if (i < bad.length) {
                assertEquals(join.getString(tips[i]), toast());
            }
        }
        waitFor(join::isFinishing);
        assertTrue(toast().startsWith("提交信息成功"));
    }

    @Test
    public void messagesShowTheirEmptyState() {
        Activity messages = fromTab(R.id.iv_title_right);
        // Waits for the no-message text to appear. The system and lesson headings must still be
        // shown beside it.
        waitFor(() -> texts(root(messages)).contains(messages.getString(R.string.mine_message_no_blank)));
        String shown = texts(root(messages));
        assertTrue(shown, shown.contains(messages.getString(R.string.mine_message_system)) && shown.contains(messages.getString(R.string.mine_message_lesson)));
    }
}
