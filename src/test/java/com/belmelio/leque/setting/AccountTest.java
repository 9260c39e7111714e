/*
 * Drives the app's account screens under Robolectric the way a user would, then asserts three
 * things: the toasts shown, the screen opened next, and the session token. The token is held in
 * BaseApplication.token and under the preference key PARAMTER_TOKEN, and the backend must accept
 * it. Most tests reach their screen through loginScreen. SMS codes are read back with
 * server.lastCode, so no test guesses one. Checks the app makes on the click itself are asserted
 * at once, and steps that wait on a request go through waitFor. The small JSON builders feed post,
 * which sets up members and checks the server's side, such as a login with a new password.
 */
package com.belmelio.leque.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belmelio.leque.AppTest;
import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.utils.PreferenceUtils;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.home.activity.HomeActivity;
import com.belmelio.leque.mine.activity.MineSettingActivity;
import com.belmelio.leque.setting.activity.LoginActivity;
import com.belmelio.leque.setting.activity.PasswordForgetActivity;
import com.belmelio.leque.setting.activity.PasswordSettingActivity;
import com.belmelio.leque.setting.activity.RegisterActivity;
import com.belmelio.leque.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Account jobs: login by code, by password and by WeChat, register, forgotten and changed password, logout. */
public class AccountTest extends AppTest {

    /** The login screen as the app opens it: a tab that needs a login, tapped while logged out. */
    private static LoginActivity loginScreen() {
        HomeActivity home = start(HomeActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.navigation_fragment)).setSelectedItemId(R.id.navigation_fragment_action);
        // Selecting the action tab while logged out has to start LoginActivity, so the cast fails
        // the test if the tab opened any other screen.
        return (LoginActivity) next(home);
    }

    /**
     * Returns the reply envelope's code. The stub server's call gives 0 on success, 401 for a
     * token it does not know, and 1 for most refused requests.
     */
    private static int code(String method, String json) {
        return post(method, json).get("code").getAsInt();
    }

    /**
     * Builds the body by plain concatenation with no escaping, so mobile and pwd must not contain
     * a quote or a backslash; withToken below has the same rule.
     */
    private static String pwdLogin(String mobile, String pwd) {
        return "{\"mobile\":\"" + mobile + "\",\"pwd\":\"" + pwd + "\"}";
    }

    private static String withToken(String token) {
        return "{\"token\":\"" + token + "\"}";
    }

    /** A member of the server's own, registered for a test that changes its password. */
    private static void registered(String mobile, String pwd) {
        // mobile_register compares against the code stored by send_message, so the send has to
        // come first, and the code is then read back with server.lastCode.
        post("send_message", "{\"mobile\":\"" + mobile + "\"}");
        // mobile_register refuses a mobile that is already a member, so each test that calls this
        // uses a number no other test uses. The password must also pass the server's 6 to 20
        // character check.
        assertEquals(0, code("mobile_register", "{\"mobile\":\"" + mobile + "\",\"code\":\"" + server.lastCode(mobile)
                + "\",\"pwd\":\"" + pwd + "\"}"));
    }

    @Test
    public void smsCodeLoginChecksThePhoneSendsTheCodeAndOpensHome() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_setting_login_get_identifying);
        // These three toasts are asserted without waiting, so the app checks the fields on the
        // click itself, before any request is sent.
        assertEquals("手机号不能为空", toast());
        // Ten digits, one short of the eleven a mobile needs, so the format check fails.
        type(login, R.id.et_setting_login_phone, "1380013800");
        click(login, R.id.tv_setting_login_get_identifying);
        assertEquals("手机号格式不正确", toast());
        type(login, R.id.et_setting_login_phone, MOBILE);
        // With a valid phone but an empty code field, login is refused before any code has been
        // asked for.
        click(login, R.id.tv_setting_login_entry);
        assertEquals("验证码不能为空", toast());

        click(login, R.id.tv_setting_login_get_identifying);
        // After a send, the button counts down with text starting 重新获取( and stops taking taps
        // until the countdown ends.
        waitFor(() -> text(root(login), R.id.tv_setting_login_get_identifying).startsWith("重新获取("));
        assertFalse(login.findViewById(R.id.tv_setting_login_get_identifying).isClickable());
        type(login, R.id.et_setting_login_identifying, server.lastCode(MOBILE));
        click(login, R.id.tv_setting_login_entry);
        waitFor(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextName(login));
        // The in-memory token must equal the stored one, and the member_info call then shows that
        // the server accepts it.
        assertEquals(BaseApplication.token, PreferenceUtils.get("PARAMTER_TOKEN", ""));
        assertEquals(0, code("member_info", withToken(BaseApplication.token)));
    }

    @Test
    public void passwordLoginTogglesTheFieldsAndShowsAFailedLogin() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_setting_login_entry_account);
        // After the toggle, the link offers the other mode, so it reads 验证码登录 while the password
        // field takes the code field's place.
        assertEquals("验证码登录", text(root(login), R.id.tv_setting_login_entry_account));
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_setting_login_pw).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.et_setting_login_identifying).getVisibility());
        type(login, R.id.et_setting_login_phone, MOBILE);
        click(login, R.id.tv_setting_login_entry);
        assertEquals("密码不能为空", toast());
        type(login, R.id.et_setting_login_pw, "wrong123");
        click(login, R.id.tv_setting_login_entry);
        // A wrong password does go to the server. The app shows its own 登录失败 rather than the
        // server's message and keeps the screen open, so the right password can be typed next.
        waitFor(() -> "登录失败".equals(toast()));

        type(login, R.id.et_setting_login_pw, PASSWORD);
        click(login, R.id.tv_setting_login_entry);
        waitFor(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextName(login));
        assertEquals(BaseApplication.token, PreferenceUtils.get("PARAMTER_TOKEN", ""));
        assertEquals(0, code("member_info", withToken(BaseApplication.token)));
    }

    /** WeChat's answer to the auth request, as WeChat starts the app's WXEntryActivity and the SDK reads it. */
    private static Intent wechatAnswer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the SDK's success code, so the app treats this as a granted authorisation
        // carrying the given code.
        resp.errCode = 0;
        resp.code = code;
        resp.state = "diandi_wx_login";
        Bundle bundle = new Bundle();
        // toBundle writes the response fields under the SDK's own keys, which the SDK reads back
        // when WXEntryActivity hands it this intent.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + AppConfig.wxAppId;
        // These extras address the reply the way WeChat does: the content names the app id from
        // AppConfig, and the checksum extra is filled from a.a over the same content, SDK version
        // and package.
        return new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    @Test
    public void wechatLoginOfABoundMemberOpensHome() {
        LoginActivity login = loginScreen();
        click(login, R.id.iv_setting_login_weixin);
        // No package named com.tencent.mm is installed yet, so the app toasts and stays on the
        // login screen.
        assertEquals("您还没有安装微信", toast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // A bare PackageInfo with WeChat's package name, registered in Robolectric's package
        // manager, is enough for the second tap to go on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        click(login, R.id.iv_setting_login_weixin);
        // The login screen closes as soon as the request goes to WeChat. The answer arrives later
        // at WXEntryActivity, not here.
        assertTrue(login.isFinishing());
        Intent sent = shadowOf(login).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", sent.getStringExtra("_wxapi_sendauth_req_scope"));

        // WeChat's answer comes while the network is down: the screen says the login failed and closes.
        offline(() -> {
            WXEntryActivity failed = start(WXEntryActivity.class, wechatAnswer("wx-member"));
            waitFor(failed::isFinishing);
            assertEquals("登录失败", toast());
        });
        // The same code is sent again while online. The stub server derives the unionid from the
        // code, so wx-member reaches a member already bound to WeChat, and the assertion below
        // expects that member's mobile to be MOBILE.
        WXEntryActivity entry = start(WXEntryActivity.class, wechatAnswer("wx-member"));
        waitFor(entry::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextName(entry));
        assertEquals(BaseApplication.token, PreferenceUtils.get("PARAMTER_TOKEN", ""));
        assertEquals(MOBILE, post("member_info", withToken(BaseApplication.token))
                .getAsJsonObject("data").get("mobile").getAsString());
    }

    @Test
    public void wechatFirstLoginBindsThePhoneOnTheLoginScreen() {
        // WXEntryActivity is started directly with a code no member is bound to. The server
        // answers bind_mobile 0 with an empty token, and the app opens LoginActivity in its bind
        // mode.
        WXEntryActivity entry = start(WXEntryActivity.class, wechatAnswer("wx-newcomer"));
        waitFor(entry::isFinishing);
        LoginActivity bind = (LoginActivity) next(entry);
        assertEquals("绑定手机", text(root(bind), R.id.tv_setting_login_entry));
        // In bind mode the switch to password login is hidden.
        assertEquals(View.GONE, bind.findViewById(R.id.tv_setting_login_entry_account).getVisibility());

        // This mobile is not yet a member, so wechat_bind_mobile creates a new member and binds
        // the pending unionid to it.
        String mobile = "13900000004";
        type(bind, R.id.et_setting_login_phone, mobile);
        click(bind, R.id.tv_setting_login_get_identifying);
        waitFor(() -> server.lastCode(mobile) != null);
        type(bind, R.id.et_setting_login_identifying, server.lastCode(mobile));
        click(bind, R.id.tv_setting_login_entry);
        waitFor(bind::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextName(bind));
        // bind_wechat is 1 only when the member's unionid is set, which shows the bind reached the
        // server.
        assertEquals(1, post("member_info", withToken(BaseApplication.token)).getAsJsonObject("data").get("bind_wechat").getAsInt());

        // A later login screen, opened without WeChat's extras, logs in as usual.
        BaseApplication.token = "";
        assertEquals("登录", text(root(loginScreen()), R.id.tv_setting_login_entry));
    }

    @Test
    public void registerChecksThePasswordRuleAndOpensHome() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_setting_login_register_now);
        RegisterActivity register = (RegisterActivity) next(login);
        String mobile = "13900000003";
        type(register, R.id.et_setting_register_phone, mobile);
        click(register, R.id.tv_setting_register_get_identifying);
        waitFor(() -> server.lastCode(mobile) != null);
        type(register, R.id.et_setting_register_identifying, server.lastCode(mobile));
        // Three characters fail the app's 6 to 16 rule, and the toast comes at once, before any
        // request.
        type(register, R.id.et_setting_register_pw, "abc");
        click(register, R.id.btn_setting_register_entry);
        assertEquals("密码需为6-16位字母或数字", toast());

        type(register, R.id.et_setting_register_pw, "reg12345");
        click(register, R.id.btn_setting_register_entry);
        waitFor(register::isFinishing);
        HomeActivity home = (HomeActivity) next(register);
        // The password typed at registration works for a direct login.
        assertEquals(0, code("account_login", pwdLogin(mobile, "reg12345")));

        // The new member is logged in: the me tab shows the member's summary and opens no login screen.
        ((BottomNavigationView) home.findViewById(R.id.navigation_fragment)).setSelectedItemId(R.id.navigation_fragment_me);
        // null means the tab switch started no activity: a logged-in member gets the me fragment
        // instead of LoginActivity.
        assertEquals(null, nextName(home));
        // The third fragment the manager holds is taken as the me tab's fragment.
        Fragment mine = home.getSupportFragmentManager().getFragments().get(2);
        // 用户0003 is the nickname mobile_register gives: 用户 plus the mobile from index 7, so
        // 13900000003 gives 0003. waitFor is needed because the summary arrives after a request.
        waitFor(() -> mine.getView() != null && texts(mine.getView()).contains("用户0003"));
        assertEquals(BaseApplication.token, PreferenceUtils.get("PARAMTER_TOKEN", ""));
    }

    /** Also the request layer's three outcomes: the server's failure text, a network failure's text, a parsed reply. */
    @Test
    public void forgottenPasswordIsResetWithTheServersTokenThenTheLoginScreenOpens() {
        String mobile = "13900000001";
        registered(mobile, "old12345");
        LoginActivity login = loginScreen();
        // The test switches to password mode before tapping the forget-password link.
        click(login, R.id.tv_setting_login_entry_account);
        click(login, R.id.tv_setting_login_forget_pw);
        PasswordForgetActivity forget = (PasswordForgetActivity) next(login);
        type(forget, R.id.et_setting_register_phone, mobile);
        click(forget, R.id.tv_setting_register_get_identifying);
        waitFor(() -> server.lastCode(mobile) != null);
        // Seven digits never match the six-digit codes send_message makes, so back_password fails
        // with the server's own 验证码错误. A failed check leaves the stored code in place, so the real
        // code still works afterwards.
        type(forget, R.id.et_setting_register_identifying, "0000000");
        click(forget, R.id.btn_setting_register_next);
        waitFor(() -> "验证码错误".equals(toast()));

        offline(() -> {
            click(forget, R.id.btn_setting_register_next);
            // With the network down, the toast carries the connection error's text.
            waitFor(() -> toast().startsWith("Failed to connect"));
        });

        type(forget, R.id.et_setting_register_identifying, server.lastCode(mobile));
        click(forget, R.id.btn_setting_register_next);
        // back_password answers with a reset token. The test waits until the forget screen has
        // started its next screen.
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        PasswordSettingActivity setting = (PasswordSettingActivity) next(forget);
        type(setting, R.id.et_setting_register_pw, "new12345");
        type(setting, R.id.et_setting_register_pw_again, "new54321");
        click(setting, R.id.btn_setting_register_entry);
        // The two new passwords are compared on the spot, before reset_password is called.
        assertEquals("两次输入的密码不一致", toast());
        type(setting, R.id.et_setting_register_pw_again, "new12345");
        click(setting, R.id.btn_setting_register_entry);
        waitFor(setting::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextName(setting));
        // The reset password is now the member's password on the server.
        assertEquals(0, code("account_login", pwdLogin(mobile, "new12345")));
    }

    @Test
    public void changedPasswordKeepsTheNewTokenAndTheScreenClosesWithTheServersMessage() {
        String mobile = "13900000002";
        registered(mobile, "old12345");
        // Logs in through the server and sets the app's token by hand, so the settings screen
        // opens as this member without the login UI.
        BaseApplication.token = post("account_login", pwdLogin(mobile, "old12345")).getAsJsonObject("data").get("token").getAsString();
        MineSettingActivity settings = start(MineSettingActivity.class);
        click(settings, R.id.rlyt_pw_change_agreement);
        Activity change = next(settings);
        type(change, R.id.et_setting_register_pw_old, "bad12345");
        type(change, R.id.et_setting_register_pw, "abc");
        type(change, R.id.et_setting_register_pw_again, "abc");
        click(change, R.id.btn_setting_register_entry);
        // The old password is wrong here too, yet the toast is about the new one, so the app
        // checks the new password's rule before the old password goes anywhere.
        assertEquals("新密码需为6-16位字母或数字", toast());
        type(change, R.id.et_setting_register_pw, "new12345");
        click(change, R.id.btn_setting_register_entry);
        assertEquals("两次输入的新密码不一致", toast());
        type(change, R.id.et_setting_register_pw_again, "new12345");
        click(change, R.id.btn_setting_register_entry);
        // 原密码错误 is the text of the server's refusal, shown as is.
        waitFor(() -> "原密码错误".equals(toast()));

        String before = BaseApplication.token;
        type(change, R.id.et_setting_register_pw_old, "old12345");
        click(change, R.id.btn_setting_register_entry);
        waitFor(change::isFinishing);
        // 密码修改成功 is the msg that member_edit_pwd puts in its result, and call copies it into the
        // reply, so the app shows the server's message.
        assertEquals("密码修改成功", toast());
        // member_edit_pwd hands out a fresh token, and the app must switch to it and store it.
        assertFalse(before.equals(BaseApplication.token));
        assertEquals(BaseApplication.token, PreferenceUtils.get("PARAMTER_TOKEN", ""));
        assertEquals(0, code("member_info", withToken(BaseApplication.token)));
        assertEquals(0, code("account_login", pwdLogin(mobile, "new12345")));
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLoginScreen() {
        login();
        String token = BaseApplication.token;
        MineSettingActivity settings = start(MineSettingActivity.class);
        click(settings, R.id.rlyt_mine_setting_longin_off);
        waitFor(settings::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextName(settings));
        assertEquals("", PreferenceUtils.get("PARAMTER_TOKEN", ""));
        assertTrue(BaseApplication.checkLogin());
        // The old token now gets 401, the code that me gives for a token missing from the session
        // map, so the logout ended the session on the server and not only in the app.
        assertEquals(401, code("member_info", withToken(token)));
    }
}
