package com.belmelio.leque.common.libraly.http.callback;

import android.app.Activity;
import android.app.ProgressDialog;

import com.belmelio.leque.base.BaseApplication;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result of a request, called on the main thread. The reply's data is parsed into T, the type
 * argument of the anonymous subclass. With showLoading a progress dialog shows while the request
 * runs, on the given activity or else on the current one.
 */
public abstract class HttpCallback<T> {

    private final Activity activity;
    private final boolean showLoading;
    private Activity host;
    private ProgressDialog dialog;

    public HttpCallback() {
        this(true);
    }

    public HttpCallback(boolean showLoading) {
        this(null, showLoading);
    }

    public HttpCallback(Activity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(int code, String msg);

    public Type getType() {
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }

    public void showLoading() {
        host = activity != null ? activity : BaseApplication.getCurrentActivity();
        if (showLoading && host != null && !host.isFinishing()) {
            dialog = ProgressDialog.show(host, null, "加载中...");
        }
    }

    public void hideLoading() {
        if (dialog != null && dialog.isShowing() && !host.isDestroyed()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
