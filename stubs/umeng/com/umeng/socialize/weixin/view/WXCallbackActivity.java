/*
 * Stand-in for the Umeng share SDK (not served by any registry reachable here): the base activity that the app's
 * WXEntryActivity extends. It is a plain Activity; the app's subclass handles WeChat's answer itself.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
