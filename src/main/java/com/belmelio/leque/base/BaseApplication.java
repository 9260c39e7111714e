/*
 * Process-wide setup and shared state for the app. onCreate records the main thread id, looper and
 * handler, and registers lifecycle callbacks. It then configures the HTTP executor, the WeChat
 * API, AppInitializer and the share SDK in that order. The callbacks keep a list of live
 * activities and a weak reference to the one most recently created, started or resumed, which
 * getCurrentActivity, checkLogin and exitApp read. All of this state is static, so every caller
 * shares it once onCreate has run.
 */
package com.belmelio.leque.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.common.core.net.NetworkConfig;
import com.belmelio.leque.common.startup.AppInitializer;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.listener.HttpEventListener;
import com.belmelio.leque.common.libraly.http.interceptor.HeaderInterceptor;
import com.belmelio.leque.common.libraly.http.interceptor.HttpLogInterceptor;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.setting.activity.LoginActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.Request;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * Weak, so a finished activity can be collected; get() may return null after that.
     */
    private static WeakReference<Activity> currentActivityRef;
    /**
     * 主线程ID
     */
    private static int mainThreadId = -1;
    /**
     * 主线程Handler
     */
    private static Handler mainHandler;
    /**
     * 主线程Looper
     */
    private static Looper mainLooper;
    /**
     * 所有Activity的堆栈
     */
    private static List<Activity> activityStack = new LinkedList<>();
    /**
     * As far as checkLogin is concerned, an empty string means no login.
     */
    public static String token = "";

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The thread id, looper and handler are captured first, so getMainThreadId and
        // getMainHandler return set values from here on.
        mainThreadId = android.os.Process.myTid();
        mainLooper = getMainLooper();
        mainHandler = new Handler(mainLooper);

        // Registered in onCreate, before any activity of this process is created, so every later
        // activity passes through the callbacks.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

        // 初始化网络请求服务
        initHttp();

        // 初始化微信SDK
        initWeChat();

        // 使用AppInitializer初始化
        AppInitializer.getInstance().init(this);

        // 初始化友盟分享
        initShare();
    }

    // -------------------------- 初始化三方

    private void initShare() {
        UMShareAPI.get(this);
        PlatformConfig.setWeixin(AppConfig.wxAppId, "YOUR_WECHAT_APP_SECRET");
    }

    public static IWXAPI wxApi;

    private void initWeChat() {
        // wxApi is static and assigned only here, so it stays null until onCreate has run
        // initWeChat.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, false);
        wxApi.registerApp(AppConfig.wxAppId);
    }

    private static void setCurrentActivity(Activity activity) {
        // The reference is replaced only when none is set or a different activity arrives
        // (compared with equals); repeated start and resume calls for the same activity keep the
        // existing reference.
        if (currentActivityRef == null || !activity.equals(currentActivityRef.get())) {
            currentActivityRef = new WeakReference<>(activity);
        }
    }

    public static WeakReference<Activity> getCurrentActivityRef() {
        if (currentActivityRef == null) {
            if (activityStack.isEmpty()) {
                return null;
            }
            // Fallback when no activity has been recorded yet: it uses the oldest entry in
            // activityStack, since add appends at the end.
            currentActivityRef = new WeakReference<>(activityStack.get(0));
        }
        return currentActivityRef;
    }

    public static Activity getCurrentActivity() {
        // Returns null when no activity is tracked, or when the referenced activity has been
        // garbage collected.
        return getCurrentActivityRef() != null ? currentActivityRef.get() : null;
    }

    /**
     * 获取主线程的id
     */
    public static int getMainThreadId() {
        return mainThreadId;
    }

    /**
     * 获取主线程的handler
     */
    public static Handler getMainHandler() {
        return mainHandler;
    }

    // -------------------------- 网络请求初始化

    private void initHttp() {
        // 网络请求封装库初始化
        HttpExecutor.init(this);
        // Configured as one chain on the shared executor. okhttp Cache sizes are in bytes, so 100
        // * 1024 * 1024 is 104,857,600 and 10 * 1024 * 1024 is 10,485,760.
        HttpExecutor.getInstance()
                //设置请求debug开关
                .setDebug(AppConfig.enabledFlag)
                //添加全局的公共参数
                .setParams(new HashMap())
                //添加全局的公共请求头
                .setHeaders(new HashMap())
                //全局设置连接超时时间
                .setConnectTimeout(30)
                //全局设置读取超时时间
                .setReadTimeout(30)
                //全局设置写入超时时间
                .setWriteTimeout(30)
                //设置请求失败后重试次数
                .setRetryCount(3)
                //设置请求失败后重试的时间间隔
                .setRetryInterval(1000)
                .setRetryOnConnectionFailure(true)
                //监听器
                .setEventListener(new HttpEventListener(this))
                //使能请求日志
                .setLogEnabled(true)
                //设置缓存路径
                .setCacheDir(new File(HttpExecutor.getContext().getCacheDir(), "http_cache"))
                //设置缓存大小 100M
                .setCache(new Cache(new File(HttpExecutor.getContext().getCacheDir(), "http_cache"), 100 * 1024 * 1024))
                //设置网络缓存大小 100M
                .setNetworkCache(new Cache(new File(HttpExecutor.getContext().getCacheDir(), "http_cache"), 100 * 1024 * 1024))
                //设置本地缓存大小 10M
                .setHttpCache(new Cache(new File(HttpExecutor.getContext().getCacheDir(), "http_cache"), 10 * 1024 * 1024))
                //设置日志拦截器
                .addInterceptor(new HttpLogInterceptor().setLevel(HttpLogInterceptor.Level.BODY))
                //添加请求头拦截器
                .addHeaderInterceptor(new HeaderInterceptor())
                .setSocketFactory(NetworkConfig.create())
                //添加 RxJava2 调用适配器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .setCallFactory(new Call.Factory() {
                    @Override
                    public Call newCall(Request request) {
                        return null;
                    }
                })
                .setCookieJar(CookieJar.NO_COOKIES);
    }

    /**
     * Keeps activityStack in creation order and points the current reference at whichever activity
     * was last created, started or resumed; pause, stop and save-state only log.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Log.d("BaseApplication", "onActivityCreated() called with: activity = [" + activity + "], savedInstanceState = [" + savedInstanceState + "]");
            activityStack.add(activity);
            setCurrentActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Log.d("BaseApplication", "onActivityStarted() called with: activity = [" + activity + "]");
            setCurrentActivity(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Log.d("BaseApplication", "onActivityResumed() called with: activity = [" + activity + "]");
            setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Log.d("BaseApplication", "onActivityPaused() called with: activity = [" + activity + "]");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Log.d("BaseApplication", "onActivityStopped() called with: activity = [" + activity + "]");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            Log.d("BaseApplication", "onActivitySaveInstanceState() called with: activity = [" + activity + "], outState = [" + outState + "]");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only destruction removes an activity from the stack; currentActivityRef is left as
            // it is and relies on being a weak reference.
            activityStack.remove(activity);
            Log.d("BaseApplication", "onActivityDestroyed() called with: activity = [" + activity + "]");
        }
    };

    /**
     * With isAccountForbidden 0, every tracked activity is finished, the list is cleared and the
     * process ends through System.exit(0). Any other value finishes every activity except
     * LoginActivity instances and clears the list, leaving the process running. For example,
     * exitApp(1) with [Main, Login, Detail] finishes Main and Detail and keeps Login open, but
     * Login is no longer in activityStack.
     */
    public void exitApp(int isAccountForbidden) {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                if (isAccountForbidden != 0) {
                    if (activity instanceof LoginActivity) {
                        continue;
                    }
                    activity.finish();
                    continue;
                }
                activity.finish();
            }
            activityStack.clear();
        }
        if (isAccountForbidden == 0) {
            System.exit(0);
        }
    }

    /**
     * Returns true when token is empty, meaning the caller should stop; the login screen is opened
     * from the current activity if one is tracked. Returns false once a token is set.
     */
    public static boolean checkLogin() {
        if (TextUtils.isEmpty(token)) {
            if (getCurrentActivity() != null) {
                ActivityNavigator.start(getCurrentActivity(), LoginActivity.class);
            }
            return true;
        }
        return false;
    }
}
